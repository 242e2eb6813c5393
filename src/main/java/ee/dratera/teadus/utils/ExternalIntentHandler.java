/*
 * Asks the package manager whether any installed activity would answer a view intent for a Uri,
 * without starting anything.
 */
package ee.dratera.teadus.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExternalIntentHandler {

	private final Context _context;

	@Inject
	public ExternalIntentHandler(Context context) {
		_context = context;
	}

	/**
	 * True when an installed app can view the Uri.
	 */
	public boolean canHandleUri(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// With flags 0 there is no MATCH_DEFAULT_ONLY filter, so activities lacking the default
		// category also count.
		return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
