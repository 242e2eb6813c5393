/*
 * Declares an empty class with no fields, constructors or methods.
 */
package ee.dratera.teadus.auth;

public class AuthProgressDialogFactory {
}
