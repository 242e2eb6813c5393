/*
 * Declares an empty public class with no state or behaviour of its own.
 */
package ee.dratera.teadus.model;

public class FolioFactory {
}
