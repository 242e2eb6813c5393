package ee.dratera.teadus.image;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapFactory {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;

	@Inject
	public BitmapFactory() {
	}

	public void releaseResources(boolean unused) {
		throw new UnsupportedOperationException("TODO");
	}
}
