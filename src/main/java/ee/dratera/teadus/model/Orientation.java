/*
 * The two screen orientations, portrait and landscape, as an enum.
 */
package ee.dratera.teadus.model;

public enum Orientation {
	PORTRAIT,
	LANDSCAPE
}
