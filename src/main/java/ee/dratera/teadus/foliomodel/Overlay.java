/*
 * Holds one public, mutable id string and nothing else.
 */
package ee.dratera.teadus.foliomodel;

public class Overlay {

	public String id;
}
