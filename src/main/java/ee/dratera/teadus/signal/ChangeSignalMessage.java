/*
 * An immutable generic pair holding a value's old and new states, both set once in the
 * constructor.
 */
package ee.dratera.teadus.signal;

public class ChangeSignalMessage<T> {

	private final T _oldValue;
	private final T _newValue;

	public ChangeSignalMessage(T oldValue, T newValue) {
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public T getOldValue() {
		return _oldValue;
	}

	public T getNewValue() {
		return _newValue;
	}
}
