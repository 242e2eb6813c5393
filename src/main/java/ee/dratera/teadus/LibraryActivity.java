package ee.dratera.teadus;

import ee.dratera.teadus.utils.DpsActivity;

public class LibraryActivity extends DpsActivity {

	public void showAuthentication() {
		throw new UnsupportedOperationException("TODO");
	}
}
