/*
 * Runs the launcher screen. The activity injects itself from the application's object graph when
 * it is constructed. In onCreate it fills its content with an HtmlLibraryView built from the
 * injected settings. showAuthentication opens the sign-in dialog fragment under the tag
 * "authentication".
 */
package ee.dratera.teadus;

import android.os.Bundle;

import ee.dratera.teadus.auth.AuthenticationFragment;
import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.utils.DpsActivity;

import javax.inject.Inject;

/**
 * The launcher: shows the HTML library.
 */
public class LibraryActivity extends DpsActivity {

	@Inject SettingsService _settingsService;

	public LibraryActivity() {
		// Injection runs in the constructor, so _settingsService is set before onCreate reads it.
		// This needs MainApplication.onCreate to have built the graph first.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new HtmlLibraryView(this, _settingsService));
	}

	public void showAuthentication() {
		new AuthenticationFragment().show(getFragmentManager(), "authentication");
	}
}
