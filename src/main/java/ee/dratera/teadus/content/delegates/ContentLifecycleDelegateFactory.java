/*
 * Declares an empty class; it holds no state and no methods.
 */
package ee.dratera.teadus.content.delegates;

public class ContentLifecycleDelegateFactory {
}
