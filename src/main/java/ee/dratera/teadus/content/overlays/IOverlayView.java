/*
 * Declares a single method that returns an Overlay.
 */
package ee.dratera.teadus.content.overlays;

import ee.dratera.teadus.foliomodel.Overlay;

public interface IOverlayView {

	Overlay getData();
}
