package ee.dratera.teadus.jsapi;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class TransactionApi extends JsApiService {

	@Inject
	TransactionApi() {
	}

	@Override
	public String getName() {
		return "transactionService";
	}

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
