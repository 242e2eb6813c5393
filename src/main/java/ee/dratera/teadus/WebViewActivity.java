/*
 * Declares an empty class with no fields, constructors or methods.
 */
package ee.dratera.teadus;

public class WebViewActivity {
}
