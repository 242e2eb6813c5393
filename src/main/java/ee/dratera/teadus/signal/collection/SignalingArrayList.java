package ee.dratera.teadus.signal.collection;

import android.content.Context;

import javax.inject.Inject;

public class SignalingArrayList {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;
}
