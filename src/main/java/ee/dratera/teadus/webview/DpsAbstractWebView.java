/*
 * Declares an empty public class; it adds nothing to Object.
 */
package ee.dratera.teadus.webview;

public class DpsAbstractWebView {
}
