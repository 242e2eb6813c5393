package ee.dratera.teadus.library.operation;

import android.content.Context;

import javax.inject.Inject;

public class BaseSectionDownload {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;
}
