/*
 * A singleton that registers lifecycle callbacks with the application when it is built. Each
 * activity resume and pause becomes a dispatch of that activity on the matching signal, and the
 * other callbacks do nothing. Handlers run inside the callback on the main thread, and only pauses
 * and resumes after this service is created are seen.
 */
package ee.dratera.teadus.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's activities' pauses and resumes, as signals of the activity.
 */
@Singleton
public class ActivityLifecycleService {

	private final Signal<Activity> _activityPausedSignal;
	private final Signal<Activity> _activityResumedSignal;

	@Inject
	public ActivityLifecycleService(Application application, SignalFactory signalFactory) {
		_activityPausedSignal = signalFactory.createSignal();
		_activityResumedSignal = signalFactory.createSignal();
		// The callbacks object isn't kept, so nothing can unregister it; the service and both
		// signals stay reachable from the application.
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				_activityResumedSignal.dispatch(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {
				_activityPausedSignal.dispatch(activity);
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
	}

	public Signal<Activity> getActivityPausedSignal() {
		return _activityPausedSignal;
	}

	public Signal<Activity> getActivityResumedSignal() {
		return _activityResumedSignal;
	}
}
