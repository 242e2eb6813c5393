package ee.dratera.teadus.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityLifecycleService {

	@Inject
	public ActivityLifecycleService() {
	}
}
