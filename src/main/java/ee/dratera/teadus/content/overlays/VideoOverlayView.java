/*
 * Declares an empty class with no fields, constructors or methods.
 */
package ee.dratera.teadus.content.overlays;

public class VideoOverlayView {
}
