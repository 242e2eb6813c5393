/*
 * Declares an empty class; it has no members at all.
 */
package ee.dratera.teadus.analytics.overlays;

public class VideoOverlayTracker {
}
