/*
 * Signs in against the distribution server. It differs from its base only in the server URL it
 * passes, taken from settings, to which the base appends "/signin".
 */
package ee.dratera.teadus.distribution;

import ee.dratera.teadus.auth.ServerAuthenticationProvider;
import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.utils.HttpUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs in against the distribution server.
 */
@Singleton
public class DistributionService extends ServerAuthenticationProvider {

	@Inject
	public DistributionService(SettingsService settingsService, HttpUtils httpUtils) {
		super(settingsService.getDistributionServerUrl(), httpUtils);
	}
}
