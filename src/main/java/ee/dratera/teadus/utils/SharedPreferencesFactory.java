/*
 * Declares an empty public class that has no members of its own.
 */
package ee.dratera.teadus.utils;

public class SharedPreferencesFactory {
}
