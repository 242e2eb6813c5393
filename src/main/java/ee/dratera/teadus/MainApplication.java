package ee.dratera.teadus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import dagger.ObjectGraph;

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
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				_currentActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				if (_currentActivity == activity) {
					_currentActivity = null;
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

			@Override
			public void onActivityStarted(Activity activity) {}

			@Override
			public void onActivityStopped(Activity activity) {}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

			@Override
			public void onActivityDestroyed(Activity activity) {}
		});
		// The module's providers read the graph back from here, so it is stored before anything
		// is injected.
		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		_applicationGraph.injectStatics();
	}
}
