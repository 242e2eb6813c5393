package ee.dratera.teadus.signal.collection;

import android.content.Context;

import ee.dratera.teadus.signal.Signal;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;

	private static final long serialVersionUID = 1L;

	private final transient Signal<List<V>> _addSignal = new Signal<List<V>>();
	private final transient Signal<List<V>> _removeSignal = new Signal<List<V>>();

	@Override
	public Signal<List<V>> getAddSignal() {
		return _addSignal;
	}

	@Override
	public Signal<List<V>> getRemoveSignal() {
		return _removeSignal;
	}

	/**
	 * A value that replaces another is dispatched as a removal of the old one and an addition.
	 */
	@Override
	public V put(K key, V value) {
		V old = super.put(key, value);
		if (old != value) {
			if (old != null) {
				_removeSignal.dispatch(Collections.singletonList(old));
			}
			_addSignal.dispatch(Collections.singletonList(value));
		}
		return old;
	}

	@Override
	public V remove(Object key) {
		boolean present = containsKey(key);
		V old = super.remove(key);
		if (present) {
			_removeSignal.dispatch(Collections.singletonList(old));
		}
		return old;
	}

	@Override
	public Map<K, V> clone() {
		return new HashMap<K, V>(this);
	}
}
