/*
 * A singleton bridge service whose init JSON carries only the path "settingsService".
 */
package ee.dratera.teadus.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingsApi extends PathOnlyJsApiService {

	@Inject
	SettingsApi() {
	}

	@Override
	public String getName() {
		return "settingsService";
	}
}
