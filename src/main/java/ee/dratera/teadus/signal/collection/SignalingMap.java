package ee.dratera.teadus.signal.collection;

import ee.dratera.teadus.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that dispatches the values put into it and removed from it.
 */
public interface SignalingMap<K, V> extends Map<K, V> {

	Signal<List<V>> getAddSignal();

	Signal<List<V>> getRemoveSignal();

	/**
	 * A plain copy that dispatches nothing.
	 */
	Map<K, V> clone();
}
