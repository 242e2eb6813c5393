package ee.dratera.teadus.utils;

public class StorageLocation {

	public boolean canWrite() {
		throw new UnsupportedOperationException("TODO");
	}
}
