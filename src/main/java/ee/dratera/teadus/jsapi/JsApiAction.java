package ee.dratera.teadus.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action from the page: {"action": "call", "path": "configurationService", "data": {...}}.
 * The path is the service's name, then a dot and a field when the action is for one.
 */
public class JsApiAction {

	public final String action;
	private final String _path;
	public final JSONObject data;

	public JsApiAction(JSONObject json) throws JSONException {
		action = json.getString("action");
		_path = json.getString("path");
		JSONObject jsonData = json.optJSONObject("data");
		data = jsonData != null ? jsonData : new JSONObject();
	}

	/**
	 * The name of the service that the action is for.
	 */
	public String getDestination() {
		int end = _path.indexOf('.');
		return end < 0 ? _path : _path.substring(0, end);
	}
}
