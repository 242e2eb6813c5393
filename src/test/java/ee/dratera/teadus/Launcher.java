/*
 * Starts the app inside one Robolectric test, plays a script of user steps against it, and prints
 * what the screen shows after each step. System properties choose the screen qualifiers, the folio
 * extras of the first intent, a "|"-separated list of steps and an optional PNG path. Two shadows
 * replace platform behaviour: one prints bridge calls and reports page loads, and the other turns
 * the device when an activity asks for an orientation. start, turn and idle imitate the activity
 * lifecycle, rotation and passing time, with _controller tracking the activity in front.
 */
package ee.dratera.teadus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.content.IContent;
import ee.dratera.teadus.folioview.FolioActivity;
import ee.dratera.teadus.jsapi.JsApiMediator;
import ee.dratera.teadus.library.HtmlLibraryView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host that starts the app under Robolectric; its launch.* settings are in the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Launcher.RecordingWebView.class, Launcher.TurningActivity.class})
public class Launcher {

	// The shadows are made by Robolectric, not by this class, so they reach the running test
	// through this field, which is set at the start of launch.
	private static Launcher _running;

	/**
	 * Prints each javascript: URL that the bridge loads, keeps the page's and, as a web engine
	 * would, tells the page's client when it has loaded.
	 */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		/**
		 * The last loaded URL that was not a javascript: call; printViews shows it next to each
		 * web view.
		 */
		String _page;

		@Implementation
		@Override
		protected void loadUrl(String url) {
			// javascript: URLs are the app calling into the page. Only other URLs count as page
			// loads.
			if (url.startsWith("javascript:")) {
				System.out.println("bridge> " + url);
			} else {
				_page = url;
				// Robolectric's web view loads nothing itself, so the client's successful
				// page-load callbacks are fired here for each page URL.
				performSuccessfulPageLoadClientCallbacks();
			}
			// The URL is still passed on, so the shadow's last-loaded URL covers both kinds.
			super.loadUrl(url);
		}
	}

	/**
	 * As the system does, turns the device to the orientation that the screen in front asks for
	 * before the app's next posted work runs.
	 */
	@Implements(Activity.class)
	public static class TurningActivity extends ShadowActivity {

		@Implementation
		@Override
		protected void setRequestedOrientation(int requestedOrientation) {
			super.setRequestedOrientation(requestedOrientation);
			// Posting at the front of the queue lets the turn run before any work the app had
			// already posted.
			new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {

				@Override
				public void run() {
					// Once the last activity has been destroyed there is nothing left to turn.
					if (!_running._destroyed) {
						_running.turnAsRequested(_running._controller.get());
					}
				}
			});
		}
	}

	private ActivityController<? extends Activity> _controller;
	// Set once the final activity is gone, so idle does not take it down twice and the orientation
	// shadow stops turning it.
	private boolean _destroyed = false;

	@Test
	public void launch() throws Exception {
		// This has to come first, since both shadows read this field.
		_running = this;
		// The native graphics set up their JNI on the first use: make it this thread's, not a decoder's.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
		// The qualifiers set the device configuration before any activity is built.
		if (System.getProperty("launch.qualifiers") != null) {
			RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers"));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class);
		// Each launch.<extra> property that is present is copied into the intent as a string
		// extra.
		for (String extra : new String[] {"folio_dir", "folio_scheme", "folio_manifest", "folioId"}) {
			if (System.getProperty("launch." + extra) != null) {
				intent.putExtra(extra, System.getProperty("launch." + extra));
			}
		}
		// A folio directory or id opens the folio screen directly; with neither, the library
		// starts.
		start(intent.hasExtra("folio_dir") || intent.hasExtra("folioId") ? FolioActivity.class : LibraryActivity.class, intent);
		// The first screen gets one second of app time to settle before it is printed.
		idle(1000);
		print("start");
		// Example: "tap=left|wait=500|rotate=land" runs three steps in order, each followed by a
		// second of idling and a print. An empty or missing property runs none.
		String steps = System.getProperty("launch.steps", "");
		for (String step : steps.isEmpty() ? new String[0] : steps.split("\\|")) {
			run(step.trim());
			idle(1000);
			print(step);
		}
		screenshot(System.getProperty("launch.screenshot"));
		OpenHelperManager.releaseHelper();
	}

	private void run(String step) throws Exception {
		// A step splits at its first "=". For example, "type=auth_user_name=reader" gives name
		// "type" and value "auth_user_name=reader", and "menu" alone gives an empty value.
		String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
		String value = step.substring(name.length() + (step.contains("=") ? 1 : 0));
		View root = _controller.get().getWindow().getDecorView();
		if (name.equals("tap") || name.equals("swipe")) {
			long now = SystemClock.uptimeMillis();
			// Gestures go through the middle of the decor view. dx is zero with no value and a
			// quarter of the width otherwise, negative for "left". So on an 800-wide view, "left"
			// moves the finger from 600 to 200. The value, not the name, decides whether the
			// finger moves.
			float x = root.getWidth() / 2f, y = root.getHeight() / 2f, dx = value.isEmpty() ? 0 : value.equals("left") ? -x / 2 : x / 2;
			// The down, move and up events are stamped 0, 25 and 50 ms after now.
			root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - dx, y, 0));
			root.dispatchTouchEvent(MotionEvent.obtain(now, now + 25, MotionEvent.ACTION_MOVE, x, y, 0));
			root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
		} else if (name.equals("menu")) {
			// The menu id is looked up by name in R.id, except "home", which is the action bar's
			// up button.
			int id = value.equals("home") ? android.R.id.home : R.id.class.getField(value).getInt(null);
			shadowOf(_controller.get()).clickMenuItem(id);
		} else if (name.equals("key")) {
			// The value is a key name without the prefix, such as "BACK".
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + value);
			_controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			_controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else if (name.equals("item")) {
			AdapterView<?> list = find(root, AdapterView.class);
			int position = Integer.parseInt(value);
			// The list's children are only its visible rows, so the child index is the position
			// minus the first visible position. For example, position 7 with row 5 first on screen
			// is child 2.
			list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		} else if (name.equals("rotate")) {
			String locked = requested(_controller.get());
			// An activity locked to port or land keeps the screen as it is when the step asks for
			// the other orientation. An unlocked one always turns.
			if (locked == null || locked.equals(value)) {
				// turn takes a qualifier string, here "+port" or "+land".
				turn("+" + value);
			} else {
				System.out.println(_controller.get().getClass().getSimpleName() + " asks for " + locked + ": the screen stays as it is");
			}
		} else if (name.equals("type")) {
			((TextView) view(value.substring(0, value.indexOf('=')))).setText(value.substring(value.indexOf('=') + 1));
		} else if (name.equals("click")) {
			// view looks in a showing dialog before the screen.
			view(value).performClick();
		} else if (name.equals("broadcast")) {
			String[] parts = value.split(" ");
			// The first word is the broadcast action, and an optional second word the data Uri.
			_controller.get().sendBroadcast(new Intent(parts[0], parts.length > 1 ? Uri.parse(parts[1]) : null));
		} else if (name.equals("open")) {
			// A value containing "/" is treated as a folio directory, and any other as a folio id.
			start(FolioActivity.class, new Intent(_controller.get(), FolioActivity.class).putExtra(value.contains("/") ? "folio_dir" : "folioId", value));
		} else if (name.equals("intent")) {
			// SINGLE_TOP with the front activity's own class delivers the extras to that activity
			// through newIntent, without building a new one.
			Intent intent = new Intent(_controller.get(), _controller.get().getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			for (String extra : value.split("&")) {
				// The limit of 2 lets a value itself contain "=".
				String[] pair = extra.split("=", 2);
				// Example: "a=true&b=x" gives boolean a and string b; only the exact words true
				// and false become booleans.
				if (pair[1].matches("true|false")) {
					intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
				} else {
					intent.putExtra(pair[0], pair[1]);
				}
			}
			_controller.newIntent(intent);
			// A recreate, as the system's, starts from the activity's own intent.
			ReflectionHelpers.setField(_controller, "intent", _controller.get().getIntent());
		} else if (name.equals("js")) {
			// The first web view found depth-first gets the value as a raw bridge message.
			WebView webView = find(root, WebView.class);
			((JsApiMediator) shadowOf(webView).getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME)).out(value);
		} else if (!name.equals("wait")) {
			// Any other name stops the run, so a mistyped step cannot pass unnoticed.
			throw new IllegalArgumentException("Unknown step: " + step);
		} else {
			// Adds that many milliseconds of idling on top of the usual second after each step.
			idle(Long.parseLong(value));
		}
	}

	/**
	 * Starts the activity as the system would: the one in front pauses, and goes once it has
	 * finished; the device turns to the orientation that the new one asks for; one that finishes
	 * in onCreate goes at once, and the one before comes back.
	 */
	private void start(Class<? extends Activity> type, Intent intent) {
		ActivityController<? extends Activity> previous = _controller;
		if (previous != null) {
			// The one in front pauses before the new activity is even created.
			previous.pause();
		}
		_controller = Robolectric.buildActivity(type, intent).create();
		// An activity that finishes inside onCreate is destroyed at once. If it was the first,
		// nothing is left in front and _destroyed is set.
		if (_controller.get().isFinishing()) {
			System.out.println(type.getSimpleName() + " finished in onCreate");
			_controller.destroy();
			_destroyed = previous == null;
			if (previous != null) {
				// The previous activity resumes and becomes the front one again.
				_controller = previous.resume();
			}
			return;
		}
		// An orientation asked for in onCreate is applied before start and resume. A mismatch
		// rebuilds the new activity before it starts.
		turnAsRequested(_controller.get());
		_controller.start().postCreate(null).resume().visible();
		if (previous != null) {
			// Once the new one is visible the previous one stops, and it is destroyed only if it
			// has finished.
			previous.stop();
			if (previous.get().isFinishing()) {
				previous.destroy();
			}
		}
	}

	/** "port" or "land" when the activity asks for that orientation alone, else null. */
	private static String requested(Activity activity) {
		int requested = activity.getRequestedOrientation();
		boolean portrait = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		boolean landscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		// Fixed and sensor forms count alike. User, full-sensor and unspecified requests give
		// null, meaning any orientation is accepted.
		return portrait ? "port" : landscape ? "land" : null;
	}

	private void turnAsRequested(Activity activity) {
		String requested = requested(activity);
		// turn sets this configuration before changing qualifiers, so it reflects the last turn.
		boolean landscape = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Example: a device in portrait whose activity asks for SENSOR_LANDSCAPE gets "land",
		// which differs from "port", so the device turns; a null request never turns it.
		if (requested != null && !requested.equals(landscape ? "land" : "port")) {
			System.out.println("the device turns to " + (requested.equals("port") ? "portrait" : "landscape"));
			turn("+" + requested);
		}
	}

	/** Turns the device: the activity in front is rebuilt unless its manifest entry declares the change. */
	private void turn(String qualifiers) {
		// Robolectric runs the app's posted work while the qualifiers change: the app sees the new
		// orientation from the start, as on a phone.
		RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation = qualifiers.equals("+land") ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
		RuntimeEnvironment.setQualifiers(qualifiers);
		Activity before = _controller.get();
		// configurationChange either hands the change to the same activity, when its manifest
		// entry declares it, or rebuilds it. A new instance means a rebuild, which must be made
		// visible again.
		if (_controller.configurationChange().get() != before) {
			System.out.println(before + " is rebuilt: " + _controller.get());
			_controller.visible();
		}
	}

	/** Lets background work end and the main looper run, for ms of the app's time, drawing each frame. */
	private void idle(long ms) throws Exception {
		// Each round moves the main looper on 20 ms of app time and sleeps 2 ms of real time so
		// background threads can run. One second is 50 rounds.
		for (long t = 0; t < ms; t += 20) {
			Thread.sleep(2);
			ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
			// Drawing onto a blank canvas each round runs the views' draw code, as frames on a
			// device would.
			_controller.get().getWindow().getDecorView().draw(new Canvas());
		}
		// New starts are picked up only after idling. An activity the app started in that time is
		// opened through start. Otherwise a finished front activity is taken down, once.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			System.out.println("started " + next.getComponent().getClassName());
			start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} else if (_controller.get().isFinishing() && !_destroyed) {
			_destroyed = true;
			_controller.pause().stop().destroy();
		}
	}

	private void print(String step) {
		// The header line names the front activity and notes whether it is finishing or shows its
		// action bar.
		System.out.println("== " + step + ": " + _controller.get().getClass().getSimpleName() + (_controller.get().isFinishing() ? " (finishing)" : "")
				+ (_controller.get().getActionBar() != null && _controller.get().getActionBar().isShowing() ? " [action bar]" : ""));
		printViews(_controller.get().getWindow().getDecorView(), "  ");
		// This is the most recent toast of the whole run, not only one shown during this step.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a dialog that is still showing is printed, one indent level deeper.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog:");
			printViews(dialog.getWindow().getDecorView(), "    ");
		}
	}

	private static void printViews(View view, String indent) {
		// A hidden or gone view drops its whole subtree from the output.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof IContent && !(view.getParent() instanceof IContent)) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + ((IContent) view).getLifecycleDelegate().getReadyState() + " " + view.getWidth() + "x" + view.getHeight());
		}
		if (view instanceof WebView) {
			// The cast relies on RecordingWebView being active, which the class's @Config sets.
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((RecordingWebView) Shadow.extract(view))._page);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	/** The view of that id name on the screen or in the dialog in front. */
	private View view(String id) throws Exception {
		// An id name missing from R.id throws NoSuchFieldException.
		int resId = R.id.class.getField(id).getInt(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A showing dialog is searched first, so its view wins over a screen view with the same
		// id.
		View view = dialog != null && dialog.isShowing() ? dialog.findViewById(resId) : null;
		return view != null ? view : _controller.get().findViewById(resId);
	}

	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// Depth-first: the first match in child order is returned, or null when none is found.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void screenshot(String path) throws Exception {
		if (path == null) {
			return;
		}
		// Only Robolectric's native graphics mode draws real pixels; in any other mode this step
		// only prints a note.
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
			System.out.println("screenshot: not written, it needs Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE, x86 only)");
			return;
		}
		View root = _controller.get().getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and createBitmap throws for a zero
		// width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// try-with-resources closes the file even when compress fails.
		try (OutputStream out = new FileOutputStream(new File(path))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + path);
	}
}
