/*
 * Declares an empty public class that holds no state and has no behaviour.
 */
package ee.dratera.teadus.library.operation;

public class Subscribe {
}
