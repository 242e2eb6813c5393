package ee.dratera.teadus.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.TestFolios;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.model.Folio;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReadingBridgeTest {

	@Rule
	public TemporaryFolder _temp = new TemporaryFolder();

	@After
	public void tearDown() {
		OpenHelperManager.releaseHelper();
	}

	private Folio folio(String id) throws Exception {
		File dir = TestFolios.folio(_temp.newFolder(), "id=\"" + id + "\"", 1);
		try (FileInputStream input = new FileInputStream(new File(dir, "Folio.xml"))) {
			return MainApplication.getApplication().getApplicationGraph().get(FolioXmlReader.class).readTopLevelFolioXml(input, Uri.fromFile(dir));
		}
	}

	private static JSONObject last(WebView webView, String method) throws Exception {
		ShadowLooper.idleMainLooper();
		String url = shadowOf(webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("javascript:bridge.input([") && url.endsWith("],'" + method + "')"));
		return new JSONObject(url.substring("javascript:bridge.input([".length(), url.length() - ("],'" + method + "')").length()));
	}

	@Test
	public void readingServiceSendsTheCurrentFolioAndItsChanges() throws Exception {
		FolioViewModel viewModel = MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class);
		viewModel.setCurrentFolio(folio("first"));
		WebView webView = new WebView(MainApplication.getApplication());
		ReadingApiMediator mediator = new ReadingApiMediator(webView);
		mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}},"
				+ "{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.0\",\"id\":\"reading\"}}]");
		JSONObject init = last(webView, "_initialize");
		assertEquals("readingService", init.getString("path"));
		assertEquals("first", init.getJSONObject("update").getJSONObject("currentFolio").getString("id"));

		Folio second = folio("second");
		viewModel.setCurrentFolio(second);
		assertEquals("second", last(webView, "_update").getJSONObject("update").getJSONObject("currentFolio").getString("id"));

		second.setViewable(TestFolios.key(second), true);
		JSONObject change = last(webView, "_update");
		assertEquals("readingService.currentFolio", change.getString("path"));
		assertTrue(change.getJSONObject("update").getBoolean("isViewable"));
	}
}
