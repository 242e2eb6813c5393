package ee.dratera.teadus;

import static org.junit.Assert.assertNotNull;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.library.model.LibraryModel;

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

	@Test
	public void graphProvidesEverything() {
		MainApplication app = MainApplication.getApplication();
		assertNotNull(app.getApplicationGraph().get(LibraryModel.class).getFolios());
	}
}
