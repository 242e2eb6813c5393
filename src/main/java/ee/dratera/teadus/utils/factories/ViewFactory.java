/*
 * Declares an empty public class, holding no state and no behaviour.
 */
package ee.dratera.teadus.utils.factories;

public class ViewFactory {
}
