/*
 * An empty class with no fields, methods or behavior.
 */
package ee.dratera.teadus.folioview.view;

public class ScrollView2D {
}
