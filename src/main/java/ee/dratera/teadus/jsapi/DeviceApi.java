/*
 * Tells JavaScript about the device and its network connection. getInitJson sends a snapshot under
 * this service's name: device id and name, Android release, whether purchasing is available, and
 * the online state and network type. onActivate subscribes to the network-changed signal of
 * NetworkUtils, and each change pushes a new online flag and network type through sendUpdate.
 */
package ee.dratera.teadus.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.purchasing.PurchasingServiceFactory;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.DeviceUtils;
import ee.dratera.teadus.utils.NetworkType;
import ee.dratera.teadus.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {	
	DeviceUtils _deviceUtils;
	PurchasingServiceFactory _purchasingServiceFactory;
	NetworkUtils _networkUtils;
	/**
	 * Stays null until onActivate creates the handler and adds it to the network-changed signal.
	 */
	private Signal.Handler<NetworkInfo> _networkChangeHandler = null;
	
	@Inject
	DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) {
		_deviceUtils = deviceUtils;
		_networkUtils = networkUtils;
		_purchasingServiceFactory = purchasingServiceFactory;
	}
	
	@Override
	public String getName() {
		return "deviceService";
	}
	
	@Override
	protected JSONObject getInitJson() {
		JSONObject result = null;
		try {
			JSONObject data = new JSONObject();
			JSONObject dataUpdate = new JSONObject();
			data.put("path", getName());
			dataUpdate.put("deviceId", _deviceUtils.getDeviceId());
			dataUpdate.put("os", "Android " + Build.VERSION.RELEASE);
			dataUpdate.put("deviceName", _deviceUtils.getDeviceName());
			// Purchasing counts as enabled exactly when the factory returns a non-null purchasing
			// service.
			dataUpdate.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
			dataUpdate.put("isOnline", _networkUtils.isOnline());
			dataUpdate.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
			// The visitor id is the same value as "deviceId".
			dataUpdate.put("omnitureVisitorId", _deviceUtils.getDeviceId());
			
			data.put("update", dataUpdate);
			result = data;
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		return result;
	}
	
	@Override
	public JSONObject onActivate() {
		_networkChangeHandler = new Signal.Handler<NetworkInfo>() {
			
			@Override
			public void onDispatch(NetworkInfo value) {
				JSONObject data = new JSONObject();
				JSONObject dataUpdate = new JSONObject();
				// A null or disconnected NetworkInfo reports UNKNOWN with isOnline false. A
				// connected one reports the type from NetworkType.getNetworkType with isOnline
				// true.
				boolean networkConnected = value != null && value.isConnected();
				
				try {
					dataUpdate.put("networkType", networkConnected ? NetworkType.getNetworkType(value).toString() : NetworkType.UNKNOWN.toString());
					dataUpdate.put("isOnline", networkConnected);
					data.put("update", dataUpdate);
				} catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
				// Change updates carry no "path" key; only the initial payload names the service.
				sendUpdate(data);
			}
		};
		_networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);
		return super.onActivate();
	}
}
