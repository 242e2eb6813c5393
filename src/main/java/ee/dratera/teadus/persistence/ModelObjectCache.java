/*
 * Declares an empty public class that holds no state and has no behaviour.
 */
package ee.dratera.teadus.persistence;

public class ModelObjectCache {
}
