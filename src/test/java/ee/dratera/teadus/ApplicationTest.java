/*
 * Checks that the Dagger graph fills every @Inject field of the folio screen and of the library
 * bridge mediator. It also checks that ApplicationModule's providers build working objects.
 */
package ee.dratera.teadus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.configuration.SettingsService;
import ee.dratera.teadus.entitlement.EntitlementService;
import ee.dratera.teadus.folioview.FolioActivity;
import ee.dratera.teadus.jsapi.LibraryApiMediator;
import ee.dratera.teadus.library.operation.StackDownloadManager;

import java.lang.reflect.Field;

import javax.inject.Inject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

	@After
	public void tearDown() {
		OpenHelperManager.releaseHelper();
	}

	private static int assertInjected(Object object) throws Exception {
		int count = 0;
		// Walks the class and each superclass up to Object, so inherited injected fields count
		// too. A null field fails the test with that field's name as the message.
		for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.isAnnotationPresent(Inject.class)) {
					field.setAccessible(true);
					assertNotNull(field.getName(), field.get(object));
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void graphInjectsTheScreensAndEveryProviderWorks() throws Exception {
		MainApplication app = MainApplication.getApplication();
		// These counts pin how many @Inject fields exist, so adding or removing one means changing
		// the expected number.
		assertEquals(19, assertInjected(new FolioActivity()));
		assertEquals(9, assertInjected(new LibraryApiMediator(new WebView(app))));

		ApplicationModule module = new ApplicationModule(app);
		// The provided database helper must come back already open.
		assertTrue(module.providesApplicationOpenHelper(app).isOpen());
		// The helper taken by the provider is released at once, before the remaining providers are
		// tried.
		OpenHelperManager.releaseHelper();
		assertTrue(module.provideDownloadManager() instanceof StackDownloadManager);
		assertTrue(module.provideAuthenticationProvider(new SettingsService(app.getResources())) instanceof EntitlementService);
		// The provided image loader must already be initialised when it is handed out.
		assertTrue(module.provideImageLoader().isInited());
	}
}
