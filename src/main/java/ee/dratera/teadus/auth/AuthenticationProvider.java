package ee.dratera.teadus.auth;

import ee.dratera.teadus.signal.Signal;

public interface AuthenticationProvider {

	boolean isAuthenticated();

	Signal<Boolean> getAuthenticationChangedSignal();
}
