/*
 * Declares an empty public class with no fields or methods of its own.
 */
package ee.dratera.teadus.library.model;

public class LibraryViewModel {
}
