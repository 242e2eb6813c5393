package ee.dratera.teadus.model;

import android.content.Context;

import javax.inject.Inject;

public class Section {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;
}
