/*
 * Connects a WebView's JavaScript bridge to a keyed set of native JsApiService objects. JavaScript
 * calls out() with JSON, and processJson branches on the event type. BridgeInitialized records the
 * JS object to call back. The ready event records the API version and id, activates every service
 * and sends their initial JSON as one "_initialize" message. The actions event routes each action
 * to the service named by its destination. Services push changes back through sendJsonUpdate,
 * which tags the JSON with a path and sends it as "_update". BridgeInitialized must precede the
 * ready event, because every send calls input() on _bridgeLocation.
 */
package ee.dratera.teadus.jsapi;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.utils.Version;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {

	/**
	 * Compared against String.length(), so the limit is 1,048,576 characters, not bytes; only
	 * sendToBridge reads it.
	 */
	public static int MESSAGE_CHUNK_SIZE = 1024 * 1024; // 1MB
	@Inject
	ThreadUtils _threadUtils;
	/**
	 * Keyed by service name, which must equal an action's destination. Insertion order is kept, so
	 * initializeServices activates services, and orders their JSON, in the order subclasses put
	 * them.
	 */
	protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
	private String _bridgeLocation = null;
	private Version _apiVersion = null;
	private String _apiId = null;
	/**
	 * Null means not yet computed; once set, the value is cached for the mediator's lifetime even
	 * if a later ready event changes _apiVersion.
	 */
	private Boolean _canSendPartialInput = null;
	private WebView _webView = null;

	public JsApiMediator(WebView webView) {

		_webView = webView;
		// Here a web view leaves its window only when its screen or tile is dropped: its services stop
		// updating it.
		_webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

			@Override
			public void onViewAttachedToWindow(View view) {
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
				// Only removes this mediator from each service's mediator set, so later updates
				// skip this view; the services themselves stay active.
				for (JsApiService service : _services.values()) {
					service.deactivate(JsApiMediator.this);
				}
			}
		});

		// Subclasses such as LibraryApiMediator read their own injected fields right after
		// super(webView), so they rely on this call having filled them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	/**
	 * Called from JS
	 */
	@JavascriptInterface
	public void out(String jsonString) {

		// Accepts one event object or an array of them; any other top-level value is ignored. A
		// bad element in an array aborts the loop, but elements before it have already been
		// processed.
		try {
			JSONTokener tokener = new JSONTokener(jsonString);
			Object obj = tokener.nextValue();

			if (obj instanceof JSONArray) {
				JSONArray jsonArray = (JSONArray) obj;

				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					processJson(jsonArray.getJSONObject(i));
				}
			} else if (obj instanceof JSONObject) {
				processJson((JSONObject) obj);
			}
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE,
					"Can't parse JSON data from bridge: %s", jsonString);
		}
	}

	public void sendJsonUpdate(JSONObject jsonObject, String path) {
		try {
			// Changes the caller's object in place and overwrites any existing "path" key, then
			// wraps it as a one-element array.
			jsonObject.put("path", path);

			JSONArray jsonActions = new JSONArray();
			jsonActions.put(jsonObject);

			sendToBridge(jsonActions, "_update");
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}

	protected String getJsApiReadyEventType() {
		return "";
	}

	protected String getJsApiActionsEventType() {
		return "";
	}

	/**
	 * Is called when JsApi is ready. Initializes all the services and data
	 * exchange between services.
	 * 
	 */
	private void initializeServices() {

		// Services whose activate() returns null are left out, so the array may hold fewer entries
		// than _services.
		JSONArray rootJsonArray = new JSONArray();

		for (JsApiService service : _services.values()) {
			JSONObject serviceJsonObject = service.activate(this);

			if (serviceJsonObject != null) {
				rootJsonArray.put(serviceJsonObject);
			}
		}

		sendToBridge(rootJsonArray, "_initialize");
	}

	private void processJson(JSONObject rootJsonObject) throws JSONException {

		// A missing "event" or "type" throws JSONException, which out() catches and logs.
		JSONObject jsonEvent = rootJsonObject.getJSONObject("event");
		String type = jsonEvent.getString("type");

		if (type.equals("BridgeInitialized")) {
			_bridgeLocation = jsonEvent.getString("bridgeLocation");
		} else if (type.equals(getJsApiReadyEventType())) {
			_apiVersion = Version
					.fromString(jsonEvent.getString("version"));
			_apiId = jsonEvent.getString("id");

			DpsLog.v(DpsLogCategory.JS_BRIDGE,
					"%s: version: %s id: %s", getJsApiReadyEventType(),
					_apiVersion, _apiId);

			initializeServices();
		} else if (type.equals(getJsApiActionsEventType())) {

			JSONArray actionsJsonArray = jsonEvent.getJSONArray("actions");

			int length = actionsJsonArray.length();

			for (int i = 0; i < length; i++) {

				JsApiAction action = new JsApiAction(
						actionsJsonArray.getJSONObject(i));
				// Actions whose destination names no registered service are dropped without a log
				// entry.
				if (_services.containsKey(action.getDestination())) {
					_services.get(action.getDestination()).processAction(action);
				}
			}
		}
	}

	private boolean canSendPartialInput() {
		if (_canSendPartialInput == null) {
			// Strict comparison: version 1.0 gives false, and any version ordered above 1.0 gives
			// true. This needs _apiVersion, so the first send must come after the ready event.
			_canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0; // 1.0 doesn't support partial input
		}

		return _canSendPartialInput;
	}

	private void sendToBridge(final JSONArray jsonArray,
			final String invokeMethodName) {

		// Serialized on the calling thread, so later edits to jsonArray do not change the message.
		final String messageString = jsonArray.toString();

		if (canSendPartialInput()
				&& messageString.length() > MESSAGE_CHUNK_SIZE) {
			// TODO partitioned input
		}

		_threadUtils.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Inserts the JSON unquoted as a JS literal and the method name in single quotes.
				// For example, bridge location "b" and method "_update" give
				// "javascript:b.input([{...}],'_update')". Locale.US keeps the formatting the same
				// on every device locale.
				_webView.loadUrl(String.format(Locale.US,
						"javascript:%s.input(%s,'%s')", _bridgeLocation,
						messageString, invokeMethodName));
			}
		});
	}

	/**
	 * Null until the ready event has been processed.
	 */
	public String getId() {
		return _apiId;
	}
}
