/*
 * An empty public class with nothing declared inside its body.
 */
package ee.dratera.teadus.web;

public class WebViewUtils {
}
