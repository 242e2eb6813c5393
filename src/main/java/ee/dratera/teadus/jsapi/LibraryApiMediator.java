/*
 * A mediator for the library view. It registers eight injected services under their own names and
 * names the JS events that mean the library API is ready and that it is sending actions.
 */
package ee.dratera.teadus.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class LibraryApiMediator extends JsApiMediator {

	@Inject
	AuthenticationApi _authenticationApi;
	@Inject
	LibraryApi _libraryApi;
	@Inject
	TransactionApi _transactionApi;
	@Inject
	DialogApi _dialogApi;
	@Inject
	DeviceApi _deviceApi;
	@Inject
	SettingsApi _settingsApi;
	@Inject
	ConfigurationApi _configurationApi;
	@Inject
	AnalyticsApi _analyticsApi;

	// ///////////////////////////
	// METHODS
	// ///////////////////////////

	public LibraryApiMediator(WebView webView) {
		// The injected fields are read right after this call, so they must already be filled by
		// the injection done in the super constructor.
		super(webView);

		// If two services share a name, the later put replaces the earlier one in its original
		// position. Settings is put last, so it is activated last even though its field is
		// declared earlier.
		_services.put(_authenticationApi.getName(), _authenticationApi);
		_services.put(_libraryApi.getName(), _libraryApi);
		_services.put(_transactionApi.getName(), _transactionApi);
		_services.put(_dialogApi.getName(), _dialogApi);
		_services.put(_deviceApi.getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi.getName(), _analyticsApi);
		_services.put(_settingsApi.getName(), _settingsApi);
	}

	@Override
	protected String getJsApiReadyEventType() {
		// processJson compares incoming event types against this value.
		return "LibraryAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType() {
		return "LibraryAPIActions";
	}
}
