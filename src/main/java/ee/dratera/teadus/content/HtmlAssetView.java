/*
 * Shows one HTML asset in a WebView and reports readiness through its lifecycle delegate; the
 * first finished page load moves it from NOT_READY to LOADED. JavaScript is enabled only when the
 * trusted flag is set. File access is allowed, and a ReadingApiMediator is exposed under the
 * library's bridge name. While attached to a window, the view listens to the app-wide activity
 * pause and resume signals. It pauses or resumes the WebView when the signalled activity is its
 * own context.
 */
package ee.dratera.teadus.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ee.dratera.teadus.content.delegates.ContentLifecycleDelegate;
import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.foliomodel.HtmlAsset;
import ee.dratera.teadus.jsapi.ReadingApiMediator;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.signal.SignalFactory;
import ee.dratera.teadus.utils.ActivityLifecycleService;

/**
 * An HTML tile: LOADED once its page has finished loading. It pauses and resumes with its
 * activity while attached to a window.
 */
public class HtmlAssetView extends WebView implements IContent {

	private final ContentLifecycleDelegate _lifecycleDelegate;
	private final ActivityLifecycleService _activityLifecycleService;

	private final Signal.Handler<Activity> _activityPausedHandler = new Signal.Handler<Activity>() {
		@Override
		public void onDispatch(Activity activity) {
			// The signals carry every activity's events, so only those of the activity this view
			// was created with are acted on; a view built with a non-activity context never
			// matches.
			if (activity == getContext()) {
				onPause();
			}
		}
	};

	private final Signal.Handler<Activity> _activityResumedHandler = new Signal.Handler<Activity>() {
		@Override
		public void onDispatch(Activity activity) {
			if (activity == getContext()) {
				onResume();
			}
		}
	};

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String anchor, boolean trusted, SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService) {
		super(context);
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
		_activityLifecycleService = activityLifecycleService;
		getSettings().setAllowFileAccess(true);
		getSettings().setJavaScriptEnabled(trusted);
		addJavascriptInterface(new ReadingApiMediator(this), HtmlLibraryView.BRIDGE_NAME);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The check limits invalidate to the first finished load. setReadyState alone
				// would already skip a repeated LOADED, so later page finishes from in-page
				// navigation change nothing.
				if (_lifecycleDelegate.getReadyState() == IContentLifecycle.ReadyState.NOT_READY) {
					_lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.LOADED);
					invalidate();
				}
			}
		});
		// The page itself scrolls to the fragment's anchor once loaded.
		loadUrl(anchor == null ? asset.uri.toString() : asset.uri.buildUpon().fragment(anchor).build().toString());
	}

	@Override
	public IContentLifecycle getLifecycleDelegate() {
		return _lifecycleDelegate;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// These handlers are paired with the removals in onDetachedFromWindow, so a detached view
		// gets no more pause or resume calls.
		_activityLifecycleService.getActivityPausedSignal().add(_activityPausedHandler);
		_activityLifecycleService.getActivityResumedSignal().add(_activityResumedHandler);
	}

	@Override
	protected void onDetachedFromWindow() {
		_activityLifecycleService.getActivityPausedSignal().remove(_activityPausedHandler);
		_activityLifecycleService.getActivityResumedSignal().remove(_activityResumedHandler);
		super.onDetachedFromWindow();
	}
}
