package ee.dratera.teadus.model;

import android.content.Context;

import javax.inject.Inject;

public class OtherFolioPart {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;
}
