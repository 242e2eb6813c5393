package ee.dratera.teadus.model;

import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.ModificationKey;

/**
 * A model object whose setters take the key it was made with and refuse any other. Each change
 * dispatches the name of the changed property.
 */
public abstract class ContentImpl {

	private final ModificationKey modificationKey;
	private final Signal<String> _changedSignal = new Signal<String>();

	protected ContentImpl(ModificationKey key) {
		modificationKey = key;
	}

	public Signal<String> getChangedSignal() {
		return _changedSignal;
	}

	protected void checkKey(ModificationKey key) {
		if (key == null || key != modificationKey) {
			throw new IllegalArgumentException("Wrong modification key");
		}
	}

	protected void changed(String property) {
		_changedSignal.dispatch(property);
	}
}
