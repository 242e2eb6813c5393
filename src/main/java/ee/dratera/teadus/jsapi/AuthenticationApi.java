/*
 * Gives JavaScript the sign-in state and a way to ask for the sign-in screen. onActivate
 * subscribes to the provider's authentication-changed signal. If the provider is also an
 * EntitlementService, it subscribes to the token-changed signal as well, and each dispatch pushes
 * an update through sendUpdate. getInitJson supplies the first state under this service's name,
 * call handles "displaySignIn", and every payload is built by getUpdateJson.
 */
package ee.dratera.teadus.jsapi;

import android.app.Activity;

import ee.dratera.teadus.LibraryActivity;
import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.auth.AuthenticationProvider;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.entitlement.EntitlementService;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {
	private AuthenticationProvider _authenticationProvider;
	/**
	 * Handler used to catch authentication changed events from authentication service.
	 */
	private Signal.Handler<Boolean> _authenticationChangedHandler = null;
	/**
	 * Handler used to catch token changed events from authentication service.
	 */
	private Signal.Handler<String> _tokenChangedHandler = null;
	
	@Inject
	AuthenticationApi(AuthenticationProvider authenticationProvider) {
		_authenticationProvider = authenticationProvider;
	}
	
	@Override
	public String getName() {
		return "authenticationService";
	}
	
	@Override
	public JSONObject onActivate() {
		_authenticationChangedHandler = new Signal.Handler<Boolean>() {
			
			@Override
			public void onDispatch(Boolean value) {
				try {
					// Signal updates pass a null path, unlike getInitJson, which passes the
					// service name.
					sendUpdate(getUpdateJson(null, value));
				} catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};
		_authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
		// Token updates need getToken, which exists only on EntitlementService, so other providers
		// register no token handler.
		if (_authenticationProvider instanceof EntitlementService) {
			_tokenChangedHandler = new Signal.Handler<String>() {
				@Override
				public void onDispatch(String token) {
					try {
						// The dispatched token is not used. getUpdateJson reads the token again
						// from the service, and a null authentication flag means only "token" goes
						// into the update.
						sendUpdate(getTokenUpdateJson(null));
					} catch (JSONException e) {
						DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
					}
				} 
			};
			((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
		}
		return super.onActivate();
	}
	
	@Override
	protected JSONObject getInitJson() {
		JSONObject result = null;
		try {
			// The initial payload uses the service name as path and includes the current
			// authentication flag, user name and token.
			result = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		return result;
	}

	@Override
	protected void call(JsApiAction action) {
		try {
			final String method = action.data.getString("method");
			// Only "displaySignIn" is handled. Any other method name is ignored without a log
			// entry.
			if (method.equals("displaySignIn")) {
				if (!_authenticationProvider.isAuthenticated()) {
					final Activity currentActivity = MainApplication.getCurrentActivity();
					// The sign-in screen opens only when the user is signed out and the current
					// activity is a LibraryActivity; in every other case nothing happens.
					if (currentActivity instanceof LibraryActivity) {
						// runOnUiThread moves the showAuthentication call onto that activity's UI
						// thread.
						currentActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								((LibraryActivity)currentActivity).showAuthentication();
							}
						});
					}
				}
			}
		} catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	private JSONObject getTokenUpdateJson(String path) throws JSONException {
		return getUpdateJson(path, null);
	}
	
	/**
	 * Example: with a true flag and an EntitlementService whose token is "t" and whose user name
	 * is null, the result is
	 * {"path":path,"update":{"isUserAuthenticated":true,"userName":"","token":"t"}}. With a null
	 * flag, only "token" is set, and a provider that is not an EntitlementService gives a token of
	 * "".
	 */
	private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException {
		JSONObject json = new JSONObject();
		JSONObject jsonData = new JSONObject();
		String token = null;
		String userName = null;
		if (_authenticationProvider instanceof EntitlementService) {
			EntitlementService service = (EntitlementService)_authenticationProvider;
			token = service.getToken();
			userName = service.getUserName();
		}
		json.put("path", path);
		if (isAuthenticated != null) {
			jsonData.put("isUserAuthenticated", isAuthenticated.booleanValue());
			jsonData.put("userName", userName == null ? "" : userName);
		}
		jsonData.put("token", token == null ? "" : token);

		json.put("update", jsonData);
		return json;
	}
}
