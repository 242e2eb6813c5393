/*
 * Declares an empty class; it holds no state and no methods.
 */
package ee.dratera.teadus.content.overlays.web;

public class WebOverlayView {
}
