/*
 * Maps an Android NetworkInfo to one of five kinds. A null info, or a connection type the switch
 * does not list, gives UNKNOWN.
 */
package ee.dratera.teadus.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
	WIFI,
	MOBILE,
	ETHERNET,
	BLUETOOTH,
	UNKNOWN;

	public static NetworkType getNetworkType(NetworkInfo info) {
		if (info == null) {
			return UNKNOWN;
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return MOBILE;
			case ConnectivityManager.TYPE_ETHERNET:
				return ETHERNET;
			case ConnectivityManager.TYPE_BLUETOOTH:
				return BLUETOOTH;
			default:
				return UNKNOWN;
		}
	}
}
