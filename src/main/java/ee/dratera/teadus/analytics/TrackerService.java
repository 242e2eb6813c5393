/*
 * Builds analytics events from long positional argument lists. Each public method pairs its string
 * arguments, by position, with a fixed list of names and drops null or empty values. It then hands
 * the resulting map and the event type to the OmnitureTracker. Purchase events also carry the
 * purchase type's enum name under "purchaseType" when one is given.
 */
package ee.dratera.teadus.analytics;

import com.google.common.base.Strings;
import com.google.common.collect.ObjectArrays;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Turns each call into one event that carries its non-empty variables.
 */
@Singleton
public class TrackerService {

	/**
	 * The 13 names shared by both event kinds (screenId, stackId, stackTitle and ten custom
	 * variables), in the order these arguments trail each track method.
	 */
	private static final String[] CONTEXT_VARIABLES = {"screenId", "stackId", "stackTitle", "customVariable1", "customVariable2", "customVariable3", "customVariable4", "customVariable5", "customVariable6", "customVariable7", "customVariable8", "customVariable9", "customVariable10"};
	/**
	 * Six purchase names followed by the context names, 19 in all. They line up one to one with
	 * trackFolioPurchaseExtra's string arguments after purchaseType.
	 */
	private static final String[] PURCHASE_VARIABLES = ObjectArrays.concat(new String[] {"productId", "folioName", "folioManifestId", "purchasePrice", "currencyCode", "transactionId"}, CONTEXT_VARIABLES, String.class);
	/**
	 * Three names followed by the context names, 16 in all, in the order of trackCustom's string
	 * arguments after type.
	 */
	private static final String[] CUSTOM_VARIABLES = ObjectArrays.concat(new String[] {"productId", "folioManifestId", "purchasePrice"}, CONTEXT_VARIABLES, String.class);

	private final OmnitureTracker _omnitureTracker;

	@Inject
	public TrackerService(OmnitureTracker omnitureTracker) {
		_omnitureTracker = omnitureTracker;
	}

	public void trackFolioPurchaseExtra(TrackEventType type, PurchaseType purchaseType, String productId, String folioName, String folioManifestId, String purchasePrice, String currencyCode, String transactionId, String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4, String customVariable5, String customVariable6, String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		// The map is built before purchaseType is added, so that entry comes last in insertion
		// order. A null purchaseType is left out, as empty values are.
		Map<String, String> variables = getVariables(PURCHASE_VARIABLES, productId, folioName, folioManifestId, purchasePrice, currencyCode, transactionId, screenId, stackId, stackTitle, customVariable1, customVariable2, customVariable3, customVariable4, customVariable5, customVariable6, customVariable7, customVariable8, customVariable9, customVariable10);
		if (purchaseType != null) {
			variables.put("purchaseType", purchaseType.name());
		}
		_omnitureTracker.track(type, variables);
	}

	public void trackCustom(TrackEventType type, String productId, String folioManifestId, String purchasePrice, String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4, String customVariable5, String customVariable6, String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		_omnitureTracker.track(type, getVariables(CUSTOM_VARIABLES, productId, folioManifestId, purchasePrice, screenId, stackId, stackTitle, customVariable1, customVariable2, customVariable3, customVariable4, customVariable5, customVariable6, customVariable7, customVariable8, customVariable9, customVariable10));
	}

	/**
	 * Pairs each non-empty value with the name at its index.
	 */
	private static Map<String, String> getVariables(String[] names, String... values) {
		// A LinkedHashMap keeps the entries in argument order.
		Map<String, String> variables = new LinkedHashMap<String, String>();
		// The loop runs over values, not names, so each values array must be no longer than its
		// names array; otherwise names[i] throws ArrayIndexOutOfBoundsException. For example, with
		// CUSTOM_VARIABLES, productId "p1", folioManifestId "" and purchasePrice null give just
		// {productId=p1}.
		for (int i = 0; i < values.length; i++) {
			if (!Strings.isNullOrEmpty(values[i])) {
				variables.put(names[i], values[i]);
			}
		}
		return variables;
	}
}
