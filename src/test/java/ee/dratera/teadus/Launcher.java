package ee.dratera.teadus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host that starts the app under Robolectric; its launch.* settings are in the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class Launcher {

	/**
	 * Prints each javascript: URL that the bridge loads, keeps the page's and, as a web engine
	 * would, tells the page's client when it has loaded.
	 */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		String _page;

		@Implementation
		@Override
		protected void loadUrl(String url) {
			if (url.startsWith("javascript:")) {
				System.out.println("bridge> " + url);
			} else {
				_page = url;
				performSuccessfulPageLoadClientCallbacks();
			}
			super.loadUrl(url);
		}
	}

	private Activity _activity;

	@Test
	public void launch() throws Exception {
		// The native graphics set up their JNI on the first use: make it this thread's, not a decoder's.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class);
		for (String extra : new String[] {"folio_dir", "folio_scheme", "folio_manifest", "folioId"}) {
			if (System.getProperty("launch." + extra) != null) {
				intent.putExtra(extra, System.getProperty("launch." + extra));
			}
		}
		if (intent.hasExtra("folio_dir") || intent.hasExtra("folioId")) {
			_activity = Robolectric.buildActivity(FolioActivity.class, intent).setup().get();
		} else {
			_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		}
		idle(1000);
		print("start");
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
		String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
		String value = step.substring(name.length() + (step.contains("=") ? 1 : 0));
		View root = _activity.getWindow().getDecorView();
		if (name.equals("tap")) {
			long now = SystemClock.uptimeMillis();
			float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
			root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		} else if (name.equals("menu")) {
			int id = value.equals("home") ? android.R.id.home : R.id.class.getField(value).getInt(null);
			shadowOf(_activity).clickMenuItem(id);
		} else if (name.equals("key")) {
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + value);
			_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else if (name.equals("item")) {
			AdapterView<?> list = find(root, AdapterView.class);
			int position = Integer.parseInt(value);
			list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		} else if (name.equals("rotate")) {
			RuntimeEnvironment.setQualifiers("+" + value);
			_activity.onConfigurationChanged(_activity.getResources().getConfiguration());
		} else if (name.equals("js")) {
			WebView webView = find(root, WebView.class);
			((JsApiMediator) shadowOf(webView).getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME)).out(value);
		} else if (!name.equals("wait")) {
			throw new IllegalArgumentException("Unknown step: " + step);
		} else {
			idle(Long.parseLong(value));
		}
	}

	/** Lets background work end and the main looper run, for ms of the app's time. */
	private void idle(long ms) throws Exception {
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(5);
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			System.out.println("started " + next.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			_activity = Robolectric.buildActivity(type, next).setup().get();
		} else if (MainApplication.getCurrentActivity() != null) {
			_activity = MainApplication.getCurrentActivity();
		}
	}

	private void print(String step) {
		System.out.println("== " + step + ": " + _activity.getClass().getSimpleName() + (_activity.isFinishing() ? " (finishing)" : "")
				+ (_activity.getActionBar() != null && _activity.getActionBar().isShowing() ? " [action bar]" : ""));
		printViews(_activity.getWindow().getDecorView(), "  ");
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
			System.out.println("  dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		}
	}

	private static void printViews(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof IContent && !(view.getParent() instanceof IContent)) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + ((IContent) view).getLifecycleDelegate().getReadyState() + " " + view.getWidth() + "x" + view.getHeight());
		}
		if (view instanceof WebView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((RecordingWebView) Shadow.extract(view))._page);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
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
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
			System.out.println("screenshot: not written, it needs Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE, x86 only)");
			return;
		}
		View root = _activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(new File(path))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + path);
	}
}
