/*
 * Drives the library screen's sign-in flow under Robolectric against a ServerStub, and checks
 * which authentication provider the module picks. Before each test the stub starts on the
 * entitlement URL's port, with its log discarded. The helpers build a LibraryActivity, feed the
 * JavaScript bridge the messages that open the sign-in dialog, fill in its fields and press sign
 * in. They then pump the main looper until a condition holds. AnalyticsTest reuses libraryWebView.
 */
package ee.dratera.teadus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

import ee.dratera.teadus.auth.AuthenticationFragment;
import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.distribution.DistributionService;
import ee.dratera.teadus.entitlement.EntitlementService;
import ee.dratera.teadus.jsapi.JsApiMediator;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.stubs.ServerStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

	private final MainApplication _app = MainApplication.getApplication();
	/**
	 * The application's graph, which the tests read services from to compare with what the screens
	 * did.
	 */
	private final ObjectGraph _graph = _app.getApplicationGraph();
	private ServerStub _server;

	@Before
	public void setUp() throws Exception {
		_server = new ServerStub(Uri.parse(_graph.get(SettingsService.class).getEntitlementServerUrl()).getPort(), new PrintStream(new ByteArrayOutputStream()));
		_server.start();
	}

	@After
	public void tearDown() {
		_server.stop();
		OpenHelperManager.releaseHelper();
	}

	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Gives the condition up to 250 rounds of a 20 ms sleep, about five seconds. After each
		// sleep it runs the main looper's queued work, so results posted to the UI thread from
		// background threads get delivered. It returns quietly on timeout and leaves the failure
		// to the caller's assertions.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	static WebView libraryWebView() {
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// The library web view is taken to be the first child of the content frame.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private AuthenticationFragment displaySignIn(WebView webView) {
		JsApiMediator bridge = (JsApiMediator) shadowOf(webView).getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME);
		// Replays the page's start-up messages (bridge initialised, then library API ready at
		// version 1.1) before the call that asks for the sign-in screen.
		bridge.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}}");
		bridge.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"lib\"}}");
		bridge.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"path\":\"authenticationService\",\"data\":{\"method\":\"displaySignIn\"}}]}}");
		// Runs the main-thread work those messages queued, so the fragment is attached before it
		// is looked up by its tag.
		ShadowLooper.idleMainLooper();
		return (AuthenticationFragment) ((LibraryActivity) webView.getContext()).getFragmentManager().findFragmentByTag("authentication");
	}

	private static void signIn(AuthenticationFragment fragment, String userName, String password) {
		((EditText) fragment.getView().findViewById(R.id.auth_user_name)).setText(userName);
		((EditText) fragment.getView().findViewById(R.id.auth_password)).setText(password);
		// The click signs in with whatever the two fields hold. An empty password is how the other
		// tests get a refusal from the stub.
		fragment.getView().findViewById(R.id.auth_sign_in).performClick();
	}

	@Test
	public void displaySignInSignsInAndPushesTheState() throws Exception {
		WebView webView = libraryWebView();
		final AuthenticationFragment fragment = displaySignIn(webView);
		assertTrue(fragment.getDialog().isShowing());

		signIn(fragment, "reader", "secret");
		// The answer comes back asynchronously, so the test waits for the dialog's fragment to be
		// removed.
		idleUntil(() -> !fragment.isAdded());

		assertFalse(fragment.isAdded());
		EntitlementService service = _graph.get(EntitlementService.class);
		String pushed = shadowOf(webView).getLastLoadedUrl();
		// The last URL loaded into the page must carry the authenticated state, with the user name
		// and the token the service now holds.
		assertTrue(pushed, pushed.contains("\"isUserAuthenticated\":true,\"userName\":\"reader\",\"token\":\"" + service.getToken() + "\""));
		// The state reaches the page through an '_update' call in the loaded script.
		assertTrue(pushed.contains("'_update')"));
	}

	@Test
	public void refusedSignInShowsTheErrorAndPushesNothing() throws Exception {
		WebView webView = libraryWebView();
		AuthenticationFragment fragment = displaySignIn(webView);
		// Kept so the test can show that nothing new was loaded into the page after the refusal.
		String before = shadowOf(webView).getLastLoadedUrl();

		signIn(fragment, "reader", "");
		final TextView error = fragment.getView().findViewById(R.id.auth_error);
		// The error text appearing is the sign that the refused answer has come back.
		idleUntil(() -> error.getText().length() > 0);

		assertEquals("Wrong user name or password.", error.getText().toString());
		assertTrue(fragment.getDialog().isShowing());
		assertEquals(before, shadowOf(webView).getLastLoadedUrl());
		// A refused sign-in must leave the shared service unauthenticated.
		assertFalse(_graph.get(EntitlementService.class).isAuthenticated());
	}

	@Test
	public void replyReachesTheSignInScreenShownAfterARebuild() throws Exception {
		// The controller is kept so the activity can be recreated, as on a device rotation.
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		AuthenticationFragment fragment = displaySignIn((WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
		final List<Signal.Handler<String>> replies = new ArrayList<Signal.Handler<String>>();
		// Swaps the fragment's provider, by reflection, for one that only records each result
		// handler, so the test decides when each answer arrives.
		Field provider = AuthenticationFragment.class.getDeclaredField("_authenticationProvider");
		provider.setAccessible(true);
		// the server answers only after the device has turned
		provider.set(fragment, new EntitlementService(_graph.get(SettingsService.class), null) {
			@Override
			public void signIn(String userName, String password, Signal.Handler<String> resultHandler) {
				replies.add(resultHandler);
			}
		});
		signIn(fragment, "reader", "");
		// The activity, and with it the fragment, is rebuilt before the reply comes. The reply
		// must still reach the view of the fragment shown afterwards.
		controller.recreate();
		// A message reply is a refusal, which the fragment found again by its tag must display.
		replies.get(0).onDispatch("Refused.");
		AuthenticationFragment shown = (AuthenticationFragment) controller.get().getFragmentManager().findFragmentByTag("authentication");
		assertEquals("Refused.", ((TextView) shown.getView().findViewById(R.id.auth_error)).getText().toString());

		signIn(shown, "reader", "secret");
		controller.recreate();
		// With a null reply the test expects the dialog's fragment to be gone from the rebuilt
		// activity once queued work has run.
		replies.get(1).onDispatch(null);
		ShadowLooper.idleMainLooper();
		assertNull(controller.get().getFragmentManager().findFragmentByTag("authentication"));
	}

	@Test
	public void contentViewerSettingProvidesDistributionService() throws Exception {
		// Only the content-viewer flag is overridden; everything else is read from the app's
		// resources.
		SettingsService contentViewer = new SettingsService(_app.getResources()) {
			@Override
			public boolean isAdobeContentViewer() {
				return true;
			}
		};
		// With that flag set, the module must provide DistributionService rather than
		// EntitlementService.
		assertTrue(new ApplicationModule(_app).provideAuthenticationProvider(contentViewer) instanceof DistributionService);
	}
}
