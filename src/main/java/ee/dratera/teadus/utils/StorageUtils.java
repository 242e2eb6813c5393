/*
 * Resolves a volume id to a StorageLocation, and turns media mount, unmount, removal and eject
 * broadcasts into a change Signal. The constructor registers that receiver on the given context.
 * getLocation checks the app's external files directories one by one against a volume's uuid and
 * mounted state.
 */
package ee.dratera.teadus.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.signal.Signal;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Finds the storage volumes that hold folios and tells when one is mounted or removed.
 */
@Singleton
public class StorageUtils {

	private static final String INTERNAL_VOLUME_ID = "internal";

	private final Context _context;
	private final Signal<Void> _storageChangedSignal = new Signal<Void>();

	@Inject
	public StorageUtils(Context context) {
		_context = context;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		// Media broadcasts carry a file: data Uri. An IntentFilter with actions but no data scheme
		// would match none of them.
		filter.addDataScheme("file");
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				DpsLog.d(DpsLogCategory.STORAGE, "%s %s", intent.getAction(), intent.getData());
				// The signal carries null, so a listener has to call getLocation itself to learn
				// the new state.
				_storageChangedSignal.dispatch(null);
			}
		}, filter);
	}

	/**
	 * The app's own storage for "internal"; otherwise the app's folder on the mounted volume whose
	 * uuid is volumeId, or null when there is none.
	 */
	public StorageLocation getLocation(String volumeId) {
		if (INTERNAL_VOLUME_ID.equals(volumeId)) {
			return new StorageLocation(_context.getFilesDir());
		}
		StorageManager storageManager = (StorageManager) _context.getSystemService(Context.STORAGE_SERVICE);
		// getExternalFilesDirs can hold null entries for volumes that are not available, which the
		// null check below skips.
		for (File dir : _context.getExternalFilesDirs(null)) {
			StorageVolume volume = dir == null ? null : storageManager.getStorageVolume(dir);
			// A volume matches only when it has a uuid, that uuid equals volumeId, and its state
			// is mounted. A volume without a uuid never matches.
			if (volume != null && volume.getUuid() != null && volume.getUuid().equals(volumeId)
					&& Environment.MEDIA_MOUNTED.equals(volume.getState())) {
				return new StorageLocation(dir);
			}
		}
		return null;
	}

	public Signal<Void> getStorageChangedSignal() {
		return _storageChangedSignal;
	}
}
