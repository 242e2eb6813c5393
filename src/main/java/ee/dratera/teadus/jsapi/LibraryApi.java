package ee.dratera.teadus.jsapi;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {

	private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
	private Signal.Handler<List<Folio>> _folioAddedHandler = null;
	private LibraryModel _libraryModel = null;

	@Inject
	LibraryApi(LibraryModel libraryModel) {
		_libraryModel = libraryModel;
	}

	@Override
	public String getName() {
		return "libraryService";
	}

	@Override
	public JSONObject onActivate() {
		init();

		// Add signal handlers
		SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
		if (folioMap != null) {

			folioMap.getAddSignal().add(_folioAddedHandler);
			folioMap.getRemoveSignal().add(_folioRemovedHandler);

			for (Folio folio : folioMap.values()) {
				addFolioSignals(folio);
			}
		}

		// Must call super implementation, which calls getInitJson()
		return super.onActivate();
	}

	/**
	 * Get initial JSON for this service which can be sent to JS side.
	 */
	@Override
	protected JSONObject getInitJson() {
		JSONObject rootJsonObject;
		try {
			rootJsonObject = new JSONObject();
			rootJsonObject.put("path", getName());

			JSONObject jsonObject = new JSONObject();

			JSONArray jsonFolios = new JSONArray();

			SignalingMap<String, Folio> folios = _libraryModel.getFolios();
			Map<String, Folio> map = folios != null ? folios.clone() : null;
			if (map != null) {
				for (Folio folio : map.values()) {
					jsonFolios.put(getFolioJson(folio));
				}
			}

			jsonObject.put("folioMap", jsonFolios);

			rootJsonObject.put("update", jsonObject);

		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			rootJsonObject = null;
		}
		return rootJsonObject;
	}

	@Override
	protected void init() {
		super.init();
		_folioAddedHandler = new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> value) {
				onFolioAdded(value);
			}
		};

		_folioRemovedHandler = new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> value) {
				onFolioRemoved(value);
			}
		};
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

		sendUpdate(jsonObject, "folioMap['" + folio.getId() + "']");
	}

	/**
	 * Send an update of the folio map to the JS side.
	 * 
	 * @param jsonObject
	 *            The folio map update in JSON format.
	 * @throws JSONException
	 */
	private void sendFolioMapUpdate(JSONObject jsonObject) throws JSONException {
		sendUpdate(jsonObject, "folioMap");
	}

	/**
	 * Handle event when Folio objects are added to model collection.
	 * 
	 * @param addedFolios
	 *            List of added Folio objects.
	 */
	private void onFolioAdded(List<Folio> addedFolios) {
		try {
			JSONObject jsonObject = new JSONObject();

			JSONArray jsonAdd = new JSONArray();
			for (Folio folio : addedFolios) {
				addFolioSignals(folio);
				jsonAdd.put(getFolioJson(folio));
			}

			jsonObject.put("add", jsonAdd);

			sendFolioMapUpdate(jsonObject);
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}

	/**
	 * Handle event when Folio objects are removed from model collection.
	 * 
	 * @param removedFolios
	 *            List of removed Folio objects.
	 */
	private void onFolioRemoved(List<Folio> removedFolios) {
		try {
			JSONObject jsonObject = new JSONObject();

			JSONArray jsonRemove = new JSONArray();
			for (Folio folio : removedFolios) {
				removeFolioSignals(folio);
				jsonRemove.put(folio.getId());
			}

			jsonObject.put("remove", jsonRemove);

			sendFolioMapUpdate(jsonObject);
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}
}
