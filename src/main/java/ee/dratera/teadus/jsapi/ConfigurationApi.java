/*
 * Gives JavaScript the app's identity and version data and answers whether a URL can be opened.
 * getInitJson sends the application id, marketing version and viewer version under this service's
 * name. call handles only "canOpenURL". It replies through sendUpdate and echoes the caller's
 * callbackId, so the script can match each answer to its request.
 */
package ee.dratera.teadus.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;

import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.utils.DeviceUtils;
import ee.dratera.teadus.utils.ExternalIntentHandler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService {
	private DeviceUtils _deviceUtils;
	private ExternalIntentHandler _externalIntentHandler;
	
	@Inject
	public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
		_deviceUtils = deviceUtils;
		_externalIntentHandler = externalIntentHandler;
	}
	
	@Override
	public String getName() {
		return "configurationService";
	}

	@Override
	protected JSONObject getInitJson() {
		JSONObject result = null;
		try {
			JSONObject data = new JSONObject();
			JSONObject dataUpdate = new JSONObject();
			data.put("path", getName());
			dataUpdate.put("applicationID", _deviceUtils.getApplicationId());
			dataUpdate.put("applicationVersion", _deviceUtils.getMarketingVersion());
			// The viewer version is converted with toString, so the page receives it as a string.
			dataUpdate.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
			
			data.put("update", dataUpdate);
			result = data;
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		return result;
	}

	@Override
	protected void call(JsApiAction action) {
		try {
			final String method = action.data.getString("method");
			if (method.equals("canOpenURL")) {
				// getString throws when "url" or "callbackId" is absent, so such a request ends at
				// the warning in the catch block and gets no reply.
				String url = action.data.getString("url");
				String callbackId = action.data.getString("callbackId");
				
				// Empty strings pass getString, so this check also suppresses the reply when
				// either value is "".
				if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId)) {
					JSONObject data = new JSONObject();
					JSONObject dataUpdate = new JSONObject();
					dataUpdate.put("callbackId", callbackId);
					dataUpdate.put("urlCanBeOpened", canUrlBeOpened(url));
					// The reply carries only "update", with no "path" key, unlike the initial
					// payload.
					data.put("update", dataUpdate);
					
					sendUpdate(data);
				}
			} else {
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		} catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	/**
	 * Any exception from parsing the URI or from the handler check is turned into false, so the
	 * reply always holds a boolean.
	 */
	private boolean canUrlBeOpened(String uriString) {
		boolean result;
		try {
			Uri uri = Uri.parse(uriString);
			result = _externalIntentHandler.canHandleUri(uri);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

}
