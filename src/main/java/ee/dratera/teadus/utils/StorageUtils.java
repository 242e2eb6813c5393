package ee.dratera.teadus.utils;

import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StorageUtils {

	@Inject
	public StorageUtils() {
	}

	public StorageLocation getLocation(String volumeId) {
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Void> getStorageChangedSignal() {
		throw new UnsupportedOperationException("TODO");
	}
}
