package ee.dratera.teadus.distribution;

import ee.dratera.teadus.auth.AuthenticationProvider;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DistributionService implements AuthenticationProvider {

	@Inject
	public DistributionService() {
	}

	@Override
	public boolean isAuthenticated() {
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		throw new UnsupportedOperationException("TODO");
	}
}
