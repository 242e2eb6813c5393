/*
 * Drives the JavaScript bridge of LibraryActivity's web view under Robolectric by feeding JSON
 * messages into the mediator's out method, as the page would. It then reads the app's reply from
 * the web view's last loaded javascript: URL. setUp builds the activity, takes the web view and
 * its registered interface, and sends BridgeInitialized naming "bridge" as the page object, which
 * the bridge.input( prefix checked in last relies on. Tests send LibraryAPIReady before any call.
 * They cover service initialization, canOpenURL, dropped actions, pushes on network and folio
 * changes, and the reading mediator's current folio.
 */
package ee.dratera.teadus.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.LibraryActivity;
import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.TestFolios;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.model.Folio;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	@Rule
	public TemporaryFolder _temp = new TemporaryFolder();

	private ActivityController<LibraryActivity> _controller;
	private WebView _webView;
	private JsApiMediator _mediator;

	@Before
	public void setUp() {
		_controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		// The web view is taken as the first child of the activity's content frame.
		_webView = (WebView) ((ViewGroup) _controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// The mediator is the object registered with the web view under
		// HtmlLibraryView.BRIDGE_NAME.
		_mediator = (JsApiMediator) shadowOf(_webView).getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME);
		// This names "bridge" as the page's bridge object, so later replies are expected as calls
		// to bridge.input.
		_mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}}");
	}

	@After
	public void tearDown() {
		OpenHelperManager.releaseHelper();
	}

	private JSONArray last(String method) throws Exception {
		return last(_webView, method);
	}

	/** The messages of the web view's last call to the bridge, which must be to that method. */
	private static JSONArray last(WebView webView, String method) throws Exception {
		// Runs queued main-looper work first, so replies posted there have reached the web view
		// before the last URL is read.
		ShadowLooper.idleMainLooper();
		String url = shadowOf(webView).getLastLoadedUrl();
		// For method "_update" a reply looks like javascript:bridge.input([...],'_update');
		// stripping the prefix and suffix leaves the JSON array of messages.
		String prefix = "javascript:bridge.input(", suffix = ",'" + method + "')";
		assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
		return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
	}

	private Folio folio(String id) throws Exception {
		// Writes a folio whose Folio.xml carries id="<id>" and a count of 1 into a fresh folder.
		// It then parses that folio with the application's FolioXmlReader.
		File dir = TestFolios.folio(_temp.newFolder(), "id=\"" + id + "\"", 1);
		try (FileInputStream input = new FileInputStream(new File(dir, "Folio.xml"))) {
			return MainApplication.getApplication().getApplicationGraph().get(FolioXmlReader.class).readTopLevelFolioXml(input, Uri.fromFile(dir));
		}
	}

	private void ready() {
		// The mediator accepts a JSON array of events here and a single event object in setUp and
		// call.
		_mediator.out("[{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"library\"}}]");
	}

	private void call(String path, String data) {
		// data is spliced in unquoted, so callers must pass it as JSON text.
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"path\":\"" + path + "\",\"data\":" + data + "}]}}");
	}

	@Test
	public void libraryPageInitializesEveryService() throws Exception {
		// Before any message, the activity must have loaded the bundled library page.
		assertEquals("file:///android_asset/library.html", shadowOf(_webView).getLastLoadedUrl());
		ready();
		// All eight services must be initialized in exactly this order; each path is followed by a
		// space in the joined string.
		JSONArray services = last("_initialize");
		StringBuilder paths = new StringBuilder();
		for (int i = 0; i < services.length(); i++) {
			paths.append(services.getJSONObject(i).getString("path")).append(' ');
		}
		assertEquals("authenticationService libraryService transactionService dialogService deviceService "
				+ "configurationService analyticsService settingsService ", paths.toString());
	}

	@Test
	public void canOpenUrlAnswersWhetherAnAppViewsIt() throws Exception {
		ready();
		call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://example.org\",\"callbackId\":\"c1\"}");
		// No activity handles http yet in the shadow package manager, so the first answer is
		// false.
		assertFalse(last("_update").getJSONObject(0).getJSONObject("update").getBoolean("urlCanBeOpened"));

		// Registers a made-up activity with a VIEW/DEFAULT filter for http, so that a lookup for
		// the URL finds it.
		ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
		// The path carries a ".x" suffix, yet the reply still names "configurationService" and
		// echoes callbackId c2. Only the service part of the path is expected to pick the handler.
		call("configurationService.x", "{\"method\":\"canOpenURL\",\"url\":\"http://example.org\",\"callbackId\":\"c2\"}");
		JSONObject update = last("_update").getJSONObject(0);
		assertEquals("configurationService", update.getString("path"));
		assertEquals("c2", update.getJSONObject("update").getString("callbackId"));
		assertTrue(update.getJSONObject("update").getBoolean("urlCanBeOpened"));
	}

	@Test
	public void actionsForNoServiceOrMalformedAreDropped() throws Exception {
		ready();
		// Each of the next four messages is expected to send nothing: an unknown service, an
		// action other than call, truncated JSON, and an action with no action field or data. The
		// last URL must be unchanged after the looper runs.
		String before = shadowOf(_webView).getLastLoadedUrl();
		call("nowhereService", "{\"method\":\"canOpenURL\",\"url\":\"http://a\",\"callbackId\":\"c\"}");
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"remove\",\"path\":\"configurationService\",\"data\":{}}]}}");
		_mediator.out("{\"event\":");
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"path\":\"configurationService\"}]}}");
		ShadowLooper.idleMainLooper();
		assertEquals(before, shadowOf(_webView).getLastLoadedUrl());
	}

	@Test
	public void networkChangeIsPushedToLivePagesOnly() throws Exception {
		ready();
		// A connectivity broadcast is expected to push an isOnline update on deviceService.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		JSONObject update = last("_update").getJSONObject(0);
		assertEquals("deviceService", update.getString("path"));
		assertTrue(update.getJSONObject("update").has("isOnline"));

		// After the activity is destroyed, about:blank is loaded as a marker; if the second
		// broadcast still reached the page, the last URL would change.
		_controller.pause().stop().destroy();
		_webView.loadUrl("about:blank");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("about:blank", shadowOf(_webView).getLastLoadedUrl());
	}

	@Test
	public void folioThatJoinsOrChangesIsPushed() throws Exception {
		ready();
		Folio folio = folio("f");
		// Putting the folio into the library's folio map is expected to push an add on
		// libraryService.folioMap that carries its id.
		MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).getFolios().put("f", folio);
		JSONObject added = last("_update").getJSONObject(0);
		assertEquals("libraryService.folioMap", added.getString("path"));
		assertEquals("f", added.getJSONArray("add").getJSONObject(0).getString("id"));

		// TestFolios.key gives the folio's own modification key; the viewable change is pushed on
		// the entry path libraryService.folioMap['f'].
		folio.setViewable(TestFolios.key(folio), true);
		JSONObject changed = last("_update").getJSONObject(0);
		assertEquals("libraryService.folioMap['f']", changed.getString("path"));
		assertTrue(changed.getJSONObject("update").getBoolean("isViewable"));
	}

	@Test
	public void readingServiceSendsTheCurrentFolioAndItsChanges() throws Exception {
		// The current folio is set on the application's FolioViewModel before the mediator sees
		// ReadingAPIReady, and _initialize is expected to carry it.
		FolioViewModel viewModel = MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class);
		viewModel.setCurrentFolio(folio("first"));
		WebView webView = new WebView(MainApplication.getApplication());
		// A separate web view and ReadingApiMediator, not the activity's, so last is called with
		// this web view.
		ReadingApiMediator mediator = new ReadingApiMediator(webView);
		// Both events go in one array: the bridge location first, then ReadingAPIReady, after
		// which _initialize is expected.
		mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}},"
				+ "{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.0\",\"id\":\"reading\"}}]");
		JSONObject init = last(webView, "_initialize").getJSONObject(0);
		assertEquals("readingService", init.getString("path"));
		assertEquals("first", init.getJSONObject("update").getJSONObject("currentFolio").getString("id"));

		Folio second = folio("second");
		// Switching folio pushes a whole currentFolio update; a later change to that folio is
		// pushed on the narrower path readingService.currentFolio.
		viewModel.setCurrentFolio(second);
		assertEquals("second", last(webView, "_update").getJSONObject(0).getJSONObject("update").getJSONObject("currentFolio").getString("id"));

		second.setViewable(TestFolios.key(second), true);
		JSONObject change = last(webView, "_update").getJSONObject(0);
		assertEquals("readingService.currentFolio", change.getString("path"));
		assertTrue(change.getJSONObject("update").getBoolean("isViewable"));
	}
}
