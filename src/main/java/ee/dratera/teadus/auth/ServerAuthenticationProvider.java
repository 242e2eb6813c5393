/*
 * Signs in against one server by posting a form-encoded user name and password to the server URL
 * plus "/signin". On a JSON reply without a token, it hands the reply's error text to the caller.
 * Otherwise it stores the user name and token, calls the onTokenChanged hook for subclasses, and
 * fires the authentication-changed signal with true on the first success. Being authenticated
 * means only that a token is held.
 */
package ee.dratera.teadus.auth;

import android.net.Uri;

import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.HttpUtils;

import org.json.JSONObject;

/**
 * Signs in with a form POST (user, password) to the server's /signin, which answers
 * {"token": ...} or an error status with {"error": ...}. The user name and token live while the
 * app runs.
 */
public abstract class ServerAuthenticationProvider implements AuthenticationProvider {

	private final String _signInUrl;
	private final HttpUtils _httpUtils;
	private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
	protected String _userName;
	protected String _token;

	protected ServerAuthenticationProvider(String serverUrl, HttpUtils httpUtils) {
		_signInUrl = serverUrl + "/signin";
		_httpUtils = httpUtils;
	}

	@Override
	public boolean isAuthenticated() {
		return _token != null;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	@Override
	public void signIn(final String userName, String password, final Signal.Handler<String> resultHandler) {
		String form = new Uri.Builder().appendQueryParameter("user", userName).appendQueryParameter("password", password).build().getEncodedQuery();
		_httpUtils.post(_signInUrl, "application/x-www-form-urlencoded", form, new Signal.Handler<JSONObject>() {

			@Override
			public void onDispatch(JSONObject answer) {
				// With a null fallback, a missing "token" gives null. The error branch then passes
				// optString("error"), which is an empty string when that key is missing too; any
				// non-null text means failure to the handler.
				String token = answer.optString("token", null);
				if (token == null) {
					resultHandler.onDispatch(answer.optString("error"));
					return;
				}
				// Read before the new token is stored, so the signal fires only on the change from
				// signed out to signed in, not on a repeated sign-in.
				boolean wasAuthenticated = isAuthenticated();
				_userName = userName;
				_token = token;
				onTokenChanged(token);
				if (!wasAuthenticated) {
					_authenticationChangedSignal.dispatch(true);
				}
				resultHandler.onDispatch(null);
			}
		});
	}

	protected void onTokenChanged(String token) {
	}
}
