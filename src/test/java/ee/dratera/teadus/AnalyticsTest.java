/*
 * Checks under Robolectric that analytics calls sent through the library page's JavaScript bridge
 * reach a ServerStub in the expected shape. Before each test the stub starts on the port of the
 * configured analytics URL and logs into an in-memory stream. The bridge object is taken from the
 * library web view that AuthenticationTest builds. track wraps a method and an event into a
 * LibraryAPIActions message, and receivedEvents reads the stub's log back for the assertions.
 */
package ee.dratera.teadus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.jsapi.JsApiMediator;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.stubs.ServerStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	/**
	 * The stub's log lands here. Autoflush on the PrintStream makes each printed line visible to
	 * the polling reader.
	 */
	private final ByteArrayOutputStream _output = new ByteArrayOutputStream();
	private ServerStub _server;
	private JsApiMediator _bridge;

	@Before
	public void setUp() throws Exception {
		SettingsService settings = MainApplication.getApplication().getApplicationGraph().get(SettingsService.class);
		_server = new ServerStub(Uri.parse(settings.getAnalyticsServerUrl()).getPort(), new PrintStream(_output, true));
		_server.start();
		_bridge = (JsApiMediator) shadowOf(AuthenticationTest.libraryWebView()).getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME);
	}

	@After
	public void tearDown() {
		_server.stop();
		OpenHelperManager.releaseHelper();
	}

	private void track(String method, String event) {
		_bridge.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"path\":\"analyticsService\",\"data\":{\"method\":\"" + method + "\",\"event\":" + event + "}}]}}");
	}

	private List<String> receivedEvents(int count) throws InterruptedException {
		List<String> events = new ArrayList<String>();
		// Polls up to 250 times, 20 ms apart, so about five seconds at most. It returns early once
		// count events are in, and otherwise returns what it found, so a short list fails the size
		// assertion.
		for (int i = 0; i < 250 && events.size() < count; i++) {
			Thread.sleep(20);
			// The whole log is parsed again on each pass, so the list is rebuilt rather than
			// appended to.
			events.clear();
			for (String line : _output.toString().split("\n")) {
				if (line.startsWith("analytics event: ")) {
					events.add(line.substring("analytics event: ".length()));
				}
			}
		}
		return events;
	}

	private static String find(List<String> events, String type) {
		for (String event : events) {
			// Matches only when type is the first key of the event's JSON.
			if (event.startsWith("{\"type\":\"" + type + "\"")) {
				return event;
			}
		}
		return null;
	}

	@Test
	public void trackedEventsReachTheServerWithTheirVariables() throws Exception {
		String variables = "{\"entitlementCategory\":\"single\",\"productId\":\"p1\",\"purchasePrice\":\"1.99\",\"stackId\":\"s1\",\"customVariable10\":\"c10\"}";
		track("trackPurchaseStart", "{\"variables\":" + variables + "}");
		track("trackPurchaseComplete", "{\"variables\":" + variables + "}");
		track("trackCustomEvent", "{\"analyticsEvent\":\"customEvent3\",\"variables\":{\"screenId\":\"home\",\"customVariable1\":\"c1\"}}");

		List<String> events = receivedEvents(3);
		assertEquals(3, events.size());
		// Here entitlementCategory "single" becomes purchaseType SINGLE and is itself not
		// forwarded. purchasePrice is left out of the start event but kept in the complete event.
		assertEquals("{\"type\":\"FOLIO_PURCHASE_START\",\"variables\":{\"productId\":\"p1\",\"stackId\":\"s1\",\"customVariable10\":\"c10\",\"purchaseType\":\"SINGLE\"}}", find(events, "FOLIO_PURCHASE_START"));
		assertEquals("{\"type\":\"FOLIO_PURCHASE_COMPLETE\",\"variables\":{\"productId\":\"p1\",\"purchasePrice\":\"1.99\",\"stackId\":\"s1\",\"customVariable10\":\"c10\",\"purchaseType\":\"SINGLE\"}}", find(events, "FOLIO_PURCHASE_COMPLETE"));
		// customEvent3 becomes type CUSTOM_EVENT3, with its variables passed unchanged.
		assertEquals("{\"type\":\"CUSTOM_EVENT3\",\"variables\":{\"screenId\":\"home\",\"customVariable1\":\"c1\"}}", find(events, "CUSTOM_EVENT3"));
	}

	@Test
	public void unknownCustomEventIsDropped() throws Exception {
		track("trackCustomEvent", "{\"analyticsEvent\":\"customEvent11\",\"variables\":{\"screenId\":\"a\"}}");
		track("trackCustomEvent", "{\"analyticsEvent\":\"customEvent1\",\"variables\":{\"screenId\":\"b\"}}");

		// Only one event is awaited: customEvent11 is expected to be dropped, so the single
		// arrival should be customEvent1's.
		List<String> events = receivedEvents(1);
		assertEquals(1, events.size());
		assertTrue(events.get(0).startsWith("{\"type\":\"CUSTOM_EVENT1\""));
	}
}
