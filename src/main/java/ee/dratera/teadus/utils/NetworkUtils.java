/*
 * Wraps ConnectivityManager queries for the active network. At construction it registers a
 * receiver that turns each connectivity broadcast into a dispatch of the Signal its getter
 * returns.
 */
package ee.dratera.teadus.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The network state; the change signal is dispatched with the active network (null when there
 * is none) on each connectivity broadcast.
 */
@Singleton
public class NetworkUtils {

	private final ConnectivityManager _connectivityManager;
	private final Signal<NetworkInfo> _networkChangedSignal = new Signal<NetworkInfo>();

	@Inject
	@SuppressWarnings("deprecation")
	public NetworkUtils(Context context, ConnectivityManager connectivityManager) {
		_connectivityManager = connectivityManager;
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The active network is read afresh on each broadcast instead of from the intent's
				// extras, so listeners get null when nothing is active.
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@SuppressWarnings("deprecation")
	public NetworkInfo getNetworkInfo() {
		return _connectivityManager.getActiveNetworkInfo();
	}

	@SuppressWarnings("deprecation")
	public boolean isOnline() {
		NetworkInfo info = getNetworkInfo();
		// A network that exists but is still connecting counts as offline. Only one that is both
		// present and connected gives true.
		return info != null && info.isConnected();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal() {
		return _networkChangedSignal;
	}
}
