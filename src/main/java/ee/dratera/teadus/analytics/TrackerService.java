package ee.dratera.teadus.analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerService {

	@Inject
	public TrackerService() {
	}

	public void trackFolioPurchaseExtra(TrackEventType type, PurchaseType purchaseType, String productId, String unused1, String folioManifestId, String purchasePrice, String unused2, String unused3, String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4, String customVariable5, String customVariable6, String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		throw new UnsupportedOperationException("TODO");
	}

	public void trackCustom(TrackEventType type, String productId, String folioManifestId, String purchasePrice, String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4, String customVariable5, String customVariable6, String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		throw new UnsupportedOperationException("TODO");
	}
}
