/*
 * A singleton that asks the package manager whether the store package is installed and, if it is,
 * creates a new purchasing service on each call.
 */
package ee.dratera.teadus.purchasing;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PurchasingServiceFactory {

	static final String STORE_PACKAGE = "com.android.vending";

	private final Context _context;

	@Inject
	public PurchasingServiceFactory(Context context) {
		_context = context;
	}

	/**
	 * The store's purchasing service, or null when the device has no store.
	 */
	public PurchasingService getPurchasingService() {
		try {
			// Only the lookup matters here; it throws NameNotFoundException when the package is
			// absent.
			_context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
			return new PurchasingService();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
