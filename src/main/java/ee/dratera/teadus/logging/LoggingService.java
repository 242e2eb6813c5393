/*
 * Declares an empty public class that has no members beyond its default constructor.
 */
package ee.dratera.teadus.logging;

public class LoggingService {
}
