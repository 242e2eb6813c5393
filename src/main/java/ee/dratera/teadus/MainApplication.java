/*
 * Keeps app-wide state in statics: the Application instance and the activity in front. The
 * instance is set in onCreate, before the Dagger object graph is built from ApplicationModule. The
 * front activity is tracked by handlers on the resumed and paused signals of the graph's
 * ActivityLifecycleService. getApplication and getAppContext read the static instance, so they
 * work only after onCreate has run; before that, getAppContext throws a NullPointerException.
 */
package ee.dratera.teadus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.ActivityLifecycleService;
import ee.dratera.teadus.utils.Version;

public class MainApplication extends Application {

	public static final Version VIEWER_VERSION = new Version(1, 0);

	private static MainApplication _application = null;
	private static Activity _currentActivity = null;
	private ObjectGraph _applicationGraph = null;

	public static MainApplication getApplication() {
		return _application;
	}

	public static Context getAppContext() {
		return _application.getApplicationContext();
	}

	/**
	 * The activity in front: the last one resumed, until it pauses.
	 */
	public static Activity getCurrentActivity() {
		return _currentActivity;
	}

	public ObjectGraph getApplicationGraph() {
		return _applicationGraph;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		_application = this;
		// The module's providers read the graph back from here, so it is stored before anything
		// is injected.
		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		ActivityLifecycleService activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
		activityLifecycleService.getActivityResumedSignal().add(new Signal.Handler<Activity>() {
			@Override
			public void onDispatch(Activity activity) {
				_currentActivity = activity;
			}
		});
		activityLifecycleService.getActivityPausedSignal().add(new Signal.Handler<Activity>() {
			@Override
			public void onDispatch(Activity activity) {
				// Only a pause of the stored activity clears it. A pause of any other activity
				// leaves the current one in place, so getCurrentActivity may return null while no
				// resumed activity is recorded.
				if (_currentActivity == activity) {
					_currentActivity = null;
				}
			}
		});
		_applicationGraph.injectStatics();
	}
}
