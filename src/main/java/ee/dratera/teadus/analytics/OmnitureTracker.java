/*
 * Posts each tracked event as one JSON body to the analytics server URL taken from settings. The
 * event type's enum name goes under "type" and the variables map goes under "variables" as a
 * nested object.
 */
package ee.dratera.teadus.analytics;

import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.utils.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Sends each event to the analytics server as JSON: {"type": ..., "variables": {...}}.
 */
@Singleton
public class OmnitureTracker {

	private final SettingsService _settingsService;
	private final HttpUtils _httpUtils;

	@Inject
	public OmnitureTracker(SettingsService settingsService, HttpUtils httpUtils) {
		_settingsService = settingsService;
		_httpUtils = httpUtils;
	}

	public void track(TrackEventType type, Map<String, String> variables) {
		Map<String, Object> event = new LinkedHashMap<String, Object>();
		event.put("type", type.name());
		event.put("variables", new JSONObject(variables));
		// Passes null where ServerAuthenticationProvider.signIn passes its reply handler, so this
		// call registers no callback for the server's answer.
		_httpUtils.post(_settingsService.getAnalyticsServerUrl(), "application/json", new JSONObject(event).toString(), null);
	}
}
