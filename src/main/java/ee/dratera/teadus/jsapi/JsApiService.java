/*
 * Base type for a native service that one or more mediators can share. activate() registers a
 * mediator and returns the initial JSON. The first call goes through onActivate() and later calls
 * use getInitJson() directly. processAction() routes "add" and "call" actions to hooks that do
 * nothing by default. sendUpdate() sends an update to every registered mediator, but only once the
 * service is active.
 */
package ee.dratera.teadus.jsapi;

import com.google.common.base.Strings;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {

	/**
	 * Nothing resets this, so onActivate() and the signal wiring subclasses do there run at most
	 * once per instance.
	 */
	protected boolean _active = false;
	/**
	 * Adding the same mediator twice has no effect. sendUpdate iterates a snapshot, so a mediator
	 * detaching during the loop does not throw.
	 */
	protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

	public JSONObject onActivate() {
		return getInitJson();
	}

	// ///////////////////////////
	// ABSTRACT METHODS
	// ///////////////////////////

	public abstract String getName();

	protected abstract JSONObject getInitJson();

	// ///////////////////////////
	// METHODS
	// ///////////////////////////

	public JSONObject activate(JsApiMediator jsApiMediator) {

		_mediators.add(jsApiMediator);

		JSONObject jsonObject = null;
		if (!_active) {
			_active = true;
			jsonObject = onActivate();
		} else {
			jsonObject = getInitJson();
		}
		return jsonObject;
	}

	public void deactivate(JsApiMediator jsApiMediator) {
		_mediators.remove(jsApiMediator);
	}

	public void processAction(JsApiAction jsAction) {

		if (jsAction.action.equals("add")) {
			add(jsAction);
		} else if (jsAction.action.equals("call")) {
			call(jsAction);
		} else {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s",
					jsAction.action);
		}
	}

	/**
	 * Subclasses override add and call to handle the actions they support.
	 */
	protected void add(JsApiAction jsAction) {
	}

	protected void call(JsApiAction jsAction) {
	}

	protected void sendUpdate(JSONObject jsonUpdateObject) {
		sendUpdate(jsonUpdateObject, null);
	}

	protected void sendUpdate(JSONObject jsonUpdateObject, String path) {

		if (_active) {

			String objectPath = getName();
			
			// A null or empty path yields just the service name. Otherwise the path is joined with
			// a dot: "libraryService" and "folioMap" give "libraryService.folioMap".
			if (!Strings.isNullOrEmpty(path)) {
				objectPath = objectPath + "." + path;
			}
			
			for (JsApiMediator jsApiMediator : _mediators) {
				jsApiMediator.sendJsonUpdate(jsonUpdateObject, objectPath);
			}
		}
	}
}
