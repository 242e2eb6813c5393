/*
 * Turns analytics calls from JavaScript into TrackerService events. call reads "method", the
 * "event" object and its "variables" from the action data. It then tracks a purchase start, a
 * purchase complete or one of ten custom events, passing the variables through as strings. Unknown
 * method names and malformed JSON are logged as warnings, and nothing is tracked for them.
 */
package ee.dratera.teadus.jsapi;

import ee.dratera.teadus.analytics.PurchaseType;
import ee.dratera.teadus.analytics.TrackEventType;
import ee.dratera.teadus.analytics.TrackerService;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides methods in order to handle analytics from javascript
 *
 */
@Singleton
public class AnalyticsApi extends PathOnlyJsApiService {
	/**
	 * Tracker Service used for track logging.
	 */
	TrackerService _trackerService;
	
	@Inject
	AnalyticsApi(TrackerService service) {
		_trackerService = service;
	}

	@Override
	public String getName() {
		return "analyticsService";
	}
	
	@Override
	protected void call(JsApiAction action) {
		try { 
			// getString and getJSONObject throw JSONException when a key is missing or has the
			// wrong type, so without "method", "event" or "event.variables" the call stops in the
			// catch below and nothing is tracked.
			final String method = action.data.getString("method");
			JSONObject event = action.data.getJSONObject("event");
			JSONObject vars = event.getJSONObject("variables");

			// optString returns "" for absent keys, so each missing variable reaches the tracker
			// as an empty string rather than null. The start event passes "" in the sixth
			// position, where the complete event passes purchasePrice.
			if (method.equals("trackPurchaseStart")) {
				_trackerService.trackFolioPurchaseExtra(
						TrackEventType.FOLIO_PURCHASE_START,
						PurchaseType.fromString(vars.optString("entitlementCategory")),
						vars.optString("productId"),
						"",
						vars.optString("folioManifestId"),
						"",
						null,
						null,
						vars.optString("screenId"),
						vars.optString("stackId"),
						vars.optString("stackTitle"),
						vars.optString("customVariable1"),
						vars.optString("customVariable2"),
						vars.optString("customVariable3"),
						vars.optString("customVariable4"),
						vars.optString("customVariable5"),
						vars.optString("customVariable6"),
						vars.optString("customVariable7"),
						vars.optString("customVariable8"),
						vars.optString("customVariable9"),
						vars.optString("customVariable10")
						);
			} else if (method.equals("trackPurchaseComplete")) {
				// The argument list matches the purchase start call, except for the event type and
				// the purchasePrice value in the sixth position.
				_trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE,
						PurchaseType.fromString(vars.optString("entitlementCategory")),
						vars.optString("productId"),
						"",
						vars.optString("folioManifestId"),
						vars.optString("purchasePrice"),
						null,
						null,
						vars.optString("screenId"),
						vars.optString("stackId"),
						vars.optString("stackTitle"),
						vars.optString("customVariable1"),
						vars.optString("customVariable2"),
						vars.optString("customVariable3"),
						vars.optString("customVariable4"),
						vars.optString("customVariable5"),
						vars.optString("customVariable6"),
						vars.optString("customVariable7"),
						vars.optString("customVariable8"),
						vars.optString("customVariable9"),
						vars.optString("customVariable10")
						);
			} else if (method.equals("trackCustomEvent")) {
				// The event name is read from the event object, not from its variables. If it is
				// missing, optString gives "", which getCustomEventType maps to null.
				TrackEventType type = getCustomEventType(event.optString("analyticsEvent"));
				
				// An unrecognised name such as "customEvent11" yields null, and the event is
				// dropped without the warning that unknown methods get.
				if (type != null) {
					_trackerService.trackCustom(type,
							vars.optString("productId"),
							vars.optString("folioManifestId"),
							vars.optString("purchasePrice"),
							vars.optString("screenId"),
							vars.optString("stackId"),
							vars.optString("stackTitle"),
							vars.optString("customVariable1"),
							vars.optString("customVariable2"),
							vars.optString("customVariable3"),
							vars.optString("customVariable4"),
							vars.optString("customVariable5"),
							vars.optString("customVariable6"),
							vars.optString("customVariable7"),
							vars.optString("customVariable8"),
							vars.optString("customVariable9"),
							vars.optString("customVariable10")
							);
				}
			} else {
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		} catch (JSONException e) {
			// This covers any required key that is missing, not only "method".
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	/**
	 * Helper method for mapping custom javascript event to java enum.
	 */
	private TrackEventType getCustomEventType(String eventString) {
		// Matches "customEvent1" through "customEvent10" exactly and case-sensitively to the
		// constant with the same number. For example, "customEvent3" gives CUSTOM_EVENT3, while
		// "CustomEvent3", "" or null give null.
		TrackEventType result = null;
		if (eventString != null) {
			if (eventString.equals("customEvent1")) {
				result = TrackEventType.CUSTOM_EVENT1;
			} else if (eventString.equals("customEvent2")){
				result = TrackEventType.CUSTOM_EVENT2;
			} else if (eventString.equals("customEvent3")) {
				result = TrackEventType.CUSTOM_EVENT3;
			} else if (eventString.equals("customEvent4")) {
				result = TrackEventType.CUSTOM_EVENT4;
			} else if (eventString.equals("customEvent5")) {
				result = TrackEventType.CUSTOM_EVENT5;
			} else if (eventString.equals("customEvent6")) {
				result = TrackEventType.CUSTOM_EVENT6;
			} else if (eventString.equals("customEvent7")) {
				result = TrackEventType.CUSTOM_EVENT7;
			} else if (eventString.equals("customEvent8")) {
				result = TrackEventType.CUSTOM_EVENT8;
			} else if (eventString.equals("customEvent9")) {
				result = TrackEventType.CUSTOM_EVENT9;
			} else if (eventString.equals("customEvent10")) {
				result = TrackEventType.CUSTOM_EVENT10;
			}
		}
		return result;
	}
}
