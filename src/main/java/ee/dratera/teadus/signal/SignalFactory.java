/*
 * A singleton that returns a new, empty Signal of any value type on each call.
 */
package ee.dratera.teadus.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {

	@Inject
	public SignalFactory() {
	}

	public <T> Signal<T> createSignal() {
		return new Signal<T>();
	}
}
