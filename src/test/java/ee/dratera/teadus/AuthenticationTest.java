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
import ee.dratera.teadus.auth.AuthenticationProvider;
import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.distribution.DistributionService;
import ee.dratera.teadus.entitlement.EntitlementService;
import ee.dratera.teadus.jsapi.JsApiMediator;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.stubs.ServerStub;
import ee.dratera.teadus.utils.HttpUtils;
import ee.dratera.teadus.utils.PreferencesService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

	private final MainApplication _app = MainApplication.getApplication();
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
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	static WebView libraryWebView() {
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private AuthenticationFragment displaySignIn(WebView webView) {
		JsApiMediator bridge = (JsApiMediator) shadowOf(webView).getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME);
		bridge.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}}");
		bridge.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"lib\"}}");
		bridge.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"path\":\"authenticationService\",\"data\":{\"method\":\"displaySignIn\"}}]}}");
		ShadowLooper.idleMainLooper();
		return (AuthenticationFragment) ((LibraryActivity) webView.getContext()).getFragmentManager().findFragmentByTag("authentication");
	}

	private static void signIn(AuthenticationFragment fragment, String userName, String password) {
		((EditText) fragment.getView().findViewById(R.id.auth_user_name)).setText(userName);
		((EditText) fragment.getView().findViewById(R.id.auth_password)).setText(password);
		fragment.getView().findViewById(R.id.auth_sign_in).performClick();
	}

	@Test
	public void displaySignInSignsInAndPushesTheState() throws Exception {
		WebView webView = libraryWebView();
		final AuthenticationFragment fragment = displaySignIn(webView);
		assertTrue(fragment.getDialog().isShowing());

		signIn(fragment, "reader", "secret");
		idleUntil(() -> !fragment.isAdded());

		assertFalse(fragment.isAdded());
		EntitlementService service = _graph.get(EntitlementService.class);
		String pushed = shadowOf(webView).getLastLoadedUrl();
		assertTrue(pushed, pushed.contains("\"isUserAuthenticated\":true,\"userName\":\"reader\",\"token\":\"" + service.getToken() + "\""));
		assertTrue(pushed.contains("'_update')"));
	}

	@Test
	public void refusedSignInShowsTheErrorAndPushesNothing() throws Exception {
		WebView webView = libraryWebView();
		AuthenticationFragment fragment = displaySignIn(webView);
		String before = shadowOf(webView).getLastLoadedUrl();

		signIn(fragment, "reader", "");
		final TextView error = (TextView) fragment.getView().findViewById(R.id.auth_error);
		idleUntil(() -> error.getText().length() > 0);

		assertEquals("Wrong user name or password.", error.getText().toString());
		assertTrue(fragment.getDialog().isShowing());
		assertEquals(before, shadowOf(webView).getLastLoadedUrl());
		assertFalse(_graph.get(EntitlementService.class).isAuthenticated());
	}

	private static void signInAndWait(AuthenticationProvider provider) throws InterruptedException {
		final String[] result = {"pending"};
		provider.signIn("reader", "secret", new Signal.Handler<String>() {
			@Override
			public void onDispatch(String error) {
				result[0] = error;
			}
		});
		idleUntil(() -> result[0] == null);
		assertNull(result[0]);
	}

	@Test
	public void signedInStateSurvivesARestart() throws Exception {
		EntitlementService service = _graph.get(EntitlementService.class);
		signInAndWait(service);

		EntitlementService restarted = new EntitlementService(_graph.get(SettingsService.class), new PreferencesService(_app), _graph.get(HttpUtils.class));
		assertTrue(restarted.isAuthenticated());
		assertEquals("reader", restarted.getUserName());
		assertEquals(service.getToken(), restarted.getToken());
	}

	@Test
	public void contentViewerSettingProvidesDistributionService() throws Exception {
		SettingsService contentViewer = new SettingsService(_app.getResources()) {
			@Override
			public boolean isAdobeContentViewer() {
				return true;
			}
		};
		AuthenticationProvider provider = new ApplicationModule(_app).provideAuthenticationProvider(contentViewer);
		assertTrue(provider instanceof DistributionService);

		signInAndWait(provider);
		assertTrue(provider.isAuthenticated());
	}
}
