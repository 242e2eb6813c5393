package ee.dratera.teadus.jsapi;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service whose init JSON holds only its path, with no "update" block; null if it can't be built.
 */
public abstract class PathOnlyJsApiService extends JsApiService {

	@Override
	protected JSONObject getInitJson() {
		JSONObject result = null;
		try {
			JSONObject data = new JSONObject();
			data.put("path", getName());
			result = data;
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		return result;
	}
}
