/*
 * Keeps string values in a private SharedPreferences file named "preferences". A missing key reads
 * as null.
 */
package ee.dratera.teadus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Values the app keeps across starts.
 */
@Singleton
public class PreferencesService {

	private final SharedPreferences _preferences;

	@Inject
	public PreferencesService(Context context) {
		_preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return _preferences.getString(key, null);
	}

	public void putString(String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a following
		// getString already sees the value.
		_preferences.edit().putString(key, value).apply();
	}
}
