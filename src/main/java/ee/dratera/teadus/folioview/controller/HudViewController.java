package ee.dratera.teadus.folioview.controller;

import android.app.Activity;
import android.view.WindowManager;

import ee.dratera.teadus.utils.concurrent.ThreadUtils;

/**
 * The HUD is the activity's action bar, which holds the folio menu. While it is hidden the window
 * is full screen; once shown, a timer hides it again.
 */
public class HudViewController {

	private static final long HUD_TIMEOUT_MS = 4000L;

	private final Activity _activity;
	private final ThreadUtils _threadUtils;
	private final Runnable _hideRunnable = new Runnable() {
		@Override
		public void run() {
			hideHud();
		}
	};

	public HudViewController(Activity activity, ThreadUtils threadUtils) {
		_activity = activity;
		_threadUtils = threadUtils;
		activity.getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void showHud() {
		_activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		_activity.getActionBar().show();
		startHudTimer();
	}

	public void hideHud() {
		_threadUtils.removeCallbacks(_hideRunnable);
		_activity.getActionBar().hide();
		_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public boolean hudIsVisible() {
		return _activity.getActionBar().isShowing();
	}

	public void startHudTimer() {
		_threadUtils.removeCallbacks(_hideRunnable);
		_threadUtils.postOnUiThread(_hideRunnable, HUD_TIMEOUT_MS, false);
	}
}
