/*
 * Signs in against the entitlement server URL from settings. Beyond the base provider, it exposes
 * the stored token and user name, and it re-broadcasts each newly stored token through its own
 * signal. That signal fires on every successful sign-in, not only the first, and before the
 * authentication-changed signal.
 */
package ee.dratera.teadus.entitlement;

import ee.dratera.teadus.auth.ServerAuthenticationProvider;
import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.HttpUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs in against the entitlement server.
 */
@Singleton
public class EntitlementService extends ServerAuthenticationProvider {

	private final Signal<String> _tokenChangedSignal = new Signal<String>();

	@Inject
	public EntitlementService(SettingsService settingsService, HttpUtils httpUtils) {
		super(settingsService.getEntitlementServerUrl(), httpUtils);
	}

	public Signal<String> getTokenChangedSignal() {
		return _tokenChangedSignal;
	}

	public String getToken() {
		return _token;
	}

	public String getUserName() {
		return _userName;
	}

	@Override
	protected void onTokenChanged(String token) {
		_tokenChangedSignal.dispatch(token);
	}
}
