/*
 * An empty class with no fields, methods or behavior.
 */
package ee.dratera.teadus.folioview.model;

public class VideoOverlayViewModel {
}
