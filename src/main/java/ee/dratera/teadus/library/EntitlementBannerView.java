/*
 * Declares an empty public class with no fields, constructors or methods written.
 */
package ee.dratera.teadus.library;

public class EntitlementBannerView {
}
