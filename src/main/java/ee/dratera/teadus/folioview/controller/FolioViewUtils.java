package ee.dratera.teadus.folioview.controller;

import android.content.Context;

import javax.inject.Inject;

public class FolioViewUtils {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;

	@Inject
	public FolioViewUtils() {
	}
}
