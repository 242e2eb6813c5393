/*
 * Lists the twelve categories whose names DpsLog uses as log tags.
 */
package ee.dratera.teadus.debug.log;

public enum DpsLogCategory {
	ACTIVITY,
	CONTENT,
	DATABASE,
	FOLIO_CONTROLLER,
	FOLIO_VIEW,
	FOLIO_VIEWMODEL,
	HTML,
	JS_BRIDGE,
	LIBRARY,
	NETWORK,
	PDF,
	STORAGE
}
