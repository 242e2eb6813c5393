package ee.dratera.teadus.configuration;

import android.content.res.Resources;

import ee.dratera.teadus.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The settings that ship with the app (res/values/settings.xml).
 */
@Singleton
public class SettingsService {

	private final Resources _resources;

	@Inject
	public SettingsService(Resources resources) {
		_resources = resources;
	}

	/**
	 * True when the app signs in against the distribution server, false for the entitlement
	 * server.
	 */
	public boolean isAdobeContentViewer() {
		return _resources.getBoolean(R.bool.setting_content_viewer);
	}

	public String getLibraryUrl() {
		return _resources.getString(R.string.setting_library_url);
	}

	public String getEntitlementServerUrl() {
		return _resources.getString(R.string.setting_entitlement_server);
	}

	public String getDistributionServerUrl() {
		return _resources.getString(R.string.setting_distribution_server);
	}

	public String getAnalyticsServerUrl() {
		return _resources.getString(R.string.setting_analytics_server);
	}
}
