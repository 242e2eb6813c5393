/*
 * A WebView that turns on JavaScript, exposes a LibraryApiMediator to the page under the name
 * "nativeBridge", and then loads the library URL taken from the settings service.
 */
package ee.dratera.teadus.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.jsapi.LibraryApiMediator;

/**
 * The HTML library: a page that talks to the app through a LibraryApiMediator.
 */
public class HtmlLibraryView extends WebView {

	public static final String BRIDGE_NAME = "nativeBridge";

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public HtmlLibraryView(Context context, SettingsService settingsService) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		// The interface is added before loadUrl, so the bridge object is present when the loaded
		// page's scripts first run.
		addJavascriptInterface(new LibraryApiMediator(this), BRIDGE_NAME);
		loadUrl(settingsService.getLibraryUrl());
	}
}
