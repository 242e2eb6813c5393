/*
 * Lets subclasses turn a Folio into JSON and keep the page in step with it. addFolioSignals
 * subscribes one handler per folio to its changed signal. Each dispatch rebuilds the folio JSON
 * and passes only the changed field to sendFolioUpdate, and removeFolioSignals undoes the
 * subscription.
 */
package ee.dratera.teadus.jsapi;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.signal.Signal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that sends folios to the page and pushes the fields of a folio that change.
 */
public abstract class FolioApiService extends JsApiService {

	/**
	 * Maps each subscribed folio to its handler, so a folio is subscribed at most once and its
	 * handler can be removed later.
	 */
	private Map<Folio, Signal.Handler<String>> _folioHandlers = new ConcurrentHashMap<Folio, Signal.Handler<String>>();

	protected void init() {
		_folioHandlers = new ConcurrentHashMap<Folio, Signal.Handler<String>>();
	}

	/**
	 * The folio's id and its state; null for no folio.
	 */
	protected JSONObject getFolioJson(Folio folio) throws JSONException {
		if (folio == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put("id", folio.getId());
		json.put("isInstalled", folio.isInstalled());
		json.put("isViewable", folio.isViewable());
		// JSONObject.NULL keeps the key with a JSON null, whereas put with a Java null would drop
		// the key.
		json.put("volumeId", folio.getVolumeId() == null ? JSONObject.NULL : folio.getVolumeId());
		json.put("scrollPosition", folio.getScrollPosition().getFocusIndex());
		return json;
	}

	protected void addFolioSignals(final Folio folio) {
		if (folio != null && !_folioHandlers.containsKey(folio)) {
			Signal.Handler<String> handler = new Signal.Handler<String>() {
				@Override
				public void onDispatch(String property) {
					try {
						JSONObject update = new JSONObject();
						// E.g. a "scrollPosition" change sends {"scrollPosition": 3}; for a
						// property not in the folio JSON, opt returns null, so the update is sent
						// empty.
						update.put(property, getFolioJson(folio).opt(property));
						sendFolioUpdate(update, folio);
					} catch (JSONException e) {
						DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
					}
				}
			};
			_folioHandlers.put(folio, handler);
			folio.getChangedSignal().add(handler);
		}
	}

	protected void removeFolioSignals(Folio folio) {
		if (folio != null) {
			Signal.Handler<String> handler = _folioHandlers.remove(folio);
			if (handler != null) {
				folio.getChangedSignal().remove(handler);
			}
		}
	}

	protected abstract void sendFolioUpdate(JSONObject jsonUpdateObject, Folio folio) throws JSONException;
}
