package ee.dratera.teadus.configuration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingsService {

	@Inject
	public SettingsService() {
	}

	public boolean isAdobeContentViewer() {
		throw new UnsupportedOperationException("TODO");
	}
}
