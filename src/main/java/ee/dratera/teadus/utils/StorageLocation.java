package ee.dratera.teadus.utils;

import java.io.File;

/**
 * A folder on a storage volume where folios are kept.
 */
public class StorageLocation {

	private final File _root;

	public StorageLocation(File root) {
		_root = root;
	}

	public boolean canWrite() {
		return _root.canWrite();
	}
}
