/*
 * The four orientation choices a folio manifest can declare, from none to both.
 */
package ee.dratera.teadus.foliomodel;

public enum SupportedOrientations {
	NONE,
	PORTRAIT_ONLY,
	LANDSCAPE_ONLY,
	BOTH
}
