package ee.dratera.teadus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import ee.dratera.teadus.foliomodel.SupportedOrientations;
import ee.dratera.teadus.model.Orientation;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {

	private static final String DEVICE_ID = "deviceId";

	private final Context _context;
	private final PreferencesService _preferencesService;

	@Inject
	public DeviceUtils(Context context, PreferencesService preferencesService) {
		_context = context;
		_preferencesService = preferencesService;
	}

	public Orientation getCurrentOrientation() {
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
	}

	/**
	 * Locks the activity to the one orientation that the folio supports, or lets the sensor choose
	 * when it supports both. With useSensor false, a folio that supports both takes the user's
	 * setting instead.
	 */
	public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean useSensor) {
		int requested;
		if (orientations == SupportedOrientations.PORTRAIT_ONLY) {
			requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		} else if (orientations == SupportedOrientations.LANDSCAPE_ONLY) {
			requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_USER;
		}
		activity.setRequestedOrientation(requested);
	}

	public String getApplicationId() {
		return _context.getPackageName();
	}

	public String getMarketingVersion() {
		try {
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * A random id made at the first call and kept for the life of the install.
	 */
	public synchronized String getDeviceId() {
		String deviceId = _preferencesService.getString(DEVICE_ID);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			_preferencesService.putString(DEVICE_ID, deviceId);
		}
		return deviceId;
	}

	public String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
