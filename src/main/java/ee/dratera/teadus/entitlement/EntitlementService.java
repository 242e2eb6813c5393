package ee.dratera.teadus.entitlement;

import ee.dratera.teadus.auth.AuthenticationProvider;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EntitlementService implements AuthenticationProvider {

	@Inject
	public EntitlementService() {
	}

	@Override
	public boolean isAuthenticated() {
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<String> getTokenChangedChangedSignal() {
		throw new UnsupportedOperationException("TODO");
	}

	public String getToken() {
		throw new UnsupportedOperationException("TODO");
	}

	public String getUserName() {
		throw new UnsupportedOperationException("TODO");
	}
}
