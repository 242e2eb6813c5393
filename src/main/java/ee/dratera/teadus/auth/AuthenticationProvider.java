package ee.dratera.teadus.auth;

import ee.dratera.teadus.signal.Signal;

public interface AuthenticationProvider {

	boolean isAuthenticated();

	Signal<Boolean> getAuthenticationChangedSignal();

	/**
	 * Signs in against the server off the UI thread. The handler is called on the UI thread with
	 * null on success, else with the server's error.
	 */
	void signIn(String userName, String password, Signal.Handler<String> resultHandler);
}
