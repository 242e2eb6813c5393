/*
 * Exposes the view model's current folio to JavaScript as "readingService.currentFolio". On first
 * activation it attaches folio signals to the current folio and listens for changes of current
 * folio. On each change it moves the folio signals to the new folio and sends that folio in full.
 * Per-folio updates always go to the fixed "currentFolio" path.
 */
package ee.dratera.teadus.jsapi;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.signal.ChangeSignalMessage;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {

	private FolioViewModel _folioViewModel;
	private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

	@Inject
	public ReadingApi(FolioViewModel model) {

		_folioViewModel = model;
	}

	@Override
	public String getName() {
		return "readingService";
	}

	@Override
	protected JSONObject getInitJson() {
		JSONObject jsonFolio;
		try {
			// Produces {"path":"readingService","update":{"currentFolio":{...}}}. On JSONException
			// the result is null, which initializeServices leaves out.
			jsonFolio = getFolioUpdateJson(getCurrentFolio());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			jsonFolio = null;
		}
		return jsonFolio;
	}

	@Override
	public JSONObject onActivate() {

		// Must run before the handler is registered below, since init() is what creates
		// _currentFolioChanged.
		init();

		addFolioSignals(getCurrentFolio());

		_folioViewModel.getCurrentFolioChangedSignal().add(
				_currentFolioChanged);

		// Must call super implementation, which calls getInitJson()
		return super.onActivate();
	}

	/**
	 * Notifies JS side about update in the Folio represented by the argument
	 * jsonUpdateObject.
	 * 
	 * @param jsonUpdateObject
	 *            Json representation of the update.
	 * @param folio
	 *            The updated Folio.
	 * @throws JSONException
	 */
	@Override
	protected void sendFolioUpdate(JSONObject jsonUpdateObject, Folio folio)
			throws JSONException {

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("update", jsonUpdateObject);

		// The folio argument is not part of the path: only one folio is exposed, so every update
		// targets "readingService.currentFolio".
		sendUpdate(jsonObject, "currentFolio");
	}

	@Override
	protected void init() {
		super.init();

		_currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
			@Override
			public void onDispatch(ChangeSignalMessage<Folio> value) {
				onCurrentFolioChanged(value.getOldValue(), value.getNewValue());
			}
		};
	}

	private Folio getCurrentFolio() {
		return _folioViewModel.getCurrentFolio();
	}

	private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
		
		// The old folio's signals are detached first, so its changes stop reaching JavaScript.
		removeFolioSignals(oldFolio);

		// When the new folio is null, signals are still removed but no update is sent, so
		// JavaScript keeps the last folio it received.
		if (newFolio != null) { // uninitialized
			addFolioSignals(newFolio);

			try {
				// With no path, sendJsonUpdate overwrites the "path" set by getFolioUpdateJson
				// with the bare service name, which is the same value.
				sendUpdate(getFolioUpdateJson(newFolio));
			} catch (JSONException e) {
				DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			}
		}
	}

	private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
		JSONObject rootJsonObject = new JSONObject();

		rootJsonObject.put("path", getName());

		JSONObject jsonUpdateObject = new JSONObject();

		JSONObject jsonFolio = getFolioJson(folio);
		jsonUpdateObject.put("currentFolio", jsonFolio);

		rootJsonObject.put("update", jsonUpdateObject);

		return rootJsonObject;

	}
}
