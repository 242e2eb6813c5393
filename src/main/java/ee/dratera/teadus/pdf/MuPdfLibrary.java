package ee.dratera.teadus.pdf;

import android.content.Context;

import javax.inject.Inject;

public class MuPdfLibrary {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;
}
