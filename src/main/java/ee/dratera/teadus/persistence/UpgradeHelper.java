/*
 * Declares an empty public class with no fields, constructors or methods written.
 */
package ee.dratera.teadus.persistence;

public class UpgradeHelper {
}
