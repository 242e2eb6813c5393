/*
 * Provides static helpers that send messages to android.util.Log at verbose, debug, warning and
 * error levels, using the category's enum name as the tag. Messages are formatted with
 * String.format in the US locale only when arguments are given. toast also logs at info level and
 * posts a long Toast to the main looper, so it can be called off the UI thread once the
 * application has been created.
 */
package ee.dratera.teadus.debug.log;

import android.util.Log;
import android.widget.Toast;

import ee.dratera.teadus.MainApplication;

import java.util.Locale;

/**
 * Logs through android.util.Log, tagged with the category.
 */
public final class DpsLog {

	private DpsLog() {
	}

	public static void v(DpsLogCategory category, String format, Object... args) {
		Log.v(category.name(), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args) {
		Log.d(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args) {
		Log.w(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable t, String format, Object... args) {
		Log.w(category.name(), format(format, args), t);
	}

	public static void e(DpsLogCategory category, String format, Object... args) {
		Log.e(category.name(), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable t) {
		// String.valueOf turns a null exception message into the text "null", so the log call
		// still gets a message.
		Log.e(category.name(), String.valueOf(t.getMessage()), t);
	}

	public static void e(DpsLogCategory category, Throwable t, String format, Object... args) {
		Log.e(category.name(), format(format, args), t);
	}

	/**
	 * Logs the text and shows it in a Toast on the UI thread.
	 */
	public static void toast(DpsLogCategory category, final String text) {
		Log.i(category.name(), text);
		final MainApplication app = MainApplication.getApplication();
		new android.os.Handler(app.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	private static String format(String format, Object... args) {
		// With no arguments the text is returned untouched, so a literal such as "100%" is logged
		// as is instead of making String.format throw. With arguments, "%d items" and 3 give "3
		// items".
		return args.length == 0 ? format : String.format(Locale.US, format, args);
	}
}
