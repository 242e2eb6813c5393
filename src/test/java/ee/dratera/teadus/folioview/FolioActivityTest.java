/*
 * Drives FolioActivity under Robolectric, opened from an intent carrying either "folio_dir", a
 * folder written by TestFolios, or "folioId", a folio put into the LibraryModel. open builds and
 * sets up the activity, then waits up to 5 s in all for the background parse to give every article
 * of the view model's current folio its tiles before idling the main looper. build alone is used
 * where the reader is expected to finish early. State is read back through the graph's
 * FolioViewModel and LibraryModel, and views through root, whose child 0 holds the articles and
 * child 1 the table of contents. touch and drawerOpenAfterAnimation drive gestures and the drawer
 * by stepping the main looper's clock.
 */
package ee.dratera.teadus.folioview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.app.ActionBar;
import android.net.Uri;
import android.os.SystemClock;
import android.view.*;
import android.widget.ListView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.LibraryActivity;
import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.R;
import ee.dratera.teadus.TestFolios;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.folioview.view.FolioDrawerLayout;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.model.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {

	@Rule public TemporaryFolder _tmp = new TemporaryFolder();

	@After
	public void tearDown() {
		OpenHelperManager.releaseHelper();
	}

	private static <T> T graph(Class<T> type) {
		return MainApplication.getApplication().getApplicationGraph().get(type);
	}

	/** A folio folder "f1" whose articles a1..an have no tiles. */
	private File folioDir(String attributes, int articles) throws Exception {
		// Each call makes a new folder; the folio id is always f1, followed by any extra
		// attributes.
		return TestFolios.folio(_tmp.newFolder(), "id=\"f1\" " + attributes, articles);
	}

	private static ActivityController<FolioActivity> build(String key, Object value) {
		// Every extra is passed as a string, so a File becomes its path.
		return Robolectric.buildActivity(FolioActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class).putExtra(key, value.toString()));
	}

	/** Opens the folio and waits for the parse to fill every article. */
	private static ActivityController<FolioActivity> open(String key, Object value) throws Exception {
		ActivityController<FolioActivity> controller = build(key, value).setup();
		// One deadline covers all articles; a null tile list means that article is not parsed yet.
		long end = System.currentTimeMillis() + 5000;
		for (Article article : graph(FolioViewModel.class).getCurrentFolio().getArticles()) {
			while (article.getTiles() == null && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
		}
		ShadowLooper.idleMainLooper();
		return controller;
	}

	private static FolioDrawerLayout root(ActivityController<FolioActivity> controller) {
		// Gives null while no content view is set, as in the rotation test.
		return (FolioDrawerLayout) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static int shownIndex() {
		// The focus index of the current folio's scroll position is the article on screen.
		return graph(FolioViewModel.class).getCurrentFolio().getScrollPosition().getFocusIndex();
	}

	private void putLibraryFolio(boolean viewable) throws Exception {
		File dir = folioDir("", 1);
		// The folder is parsed here, then the model's own key, read by reflection, marks it
		// installed, viewable or not, and on volume "sdcard9" before it goes into the library
		// under f1.
		Folio folio = graph(FolioXmlReader.class).readTopLevelFolioXml(new FileInputStream(new File(dir, "Folio.xml")), Uri.fromFile(dir));
		folio.setInstalled(TestFolios.key(folio), true);
		folio.setViewable(TestFolios.key(folio), viewable);
		folio.setVolumeId(TestFolios.key(folio), "sdcard9");
		graph(LibraryModel.class).getFolios().put(folio.getId(), folio);
	}

	/** A tap when fromX == toX, else a swipe. */
	private static void touch(View view, float fromX, float toX) {
		long down = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			// x moves in halves: for 300 to 100, DOWN at 300, MOVE at 200, UP at 100; y stays 300.
			MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], fromX + (toX - fromX) * i / 2, 300, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			// A 10 ms step between events, then 400 ms at the end for the tap or swipe to take
			// effect.
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	private static boolean drawerOpenAfterAnimation(FolioDrawerLayout drawer) {
		// Forty 16 ms frames, about 640 ms, calling computeScroll by hand to advance the drawer
		// since nothing draws.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
		return drawer.isDrawerOpen(Gravity.LEFT);
	}

	@Test
	public void folderFolioOpensAtTheStartOfItsBinding() throws Exception {
		// Left binding lists 3 articles and opens at index 0; the article has no tiles, so its
		// progress cover, child 1, is GONE.
		ActivityController<FolioActivity> controller = open("folio_dir", folioDir("binding=\"left\"", 3));
		assertEquals(3, ((ListView) root(controller).getChildAt(1)).getAdapter().getCount());
		assertEquals(0, shownIndex());
		// the article's tiles (none) are all ready: its progress cover is gone
		ViewGroup article = (ViewGroup) ((ViewGroup) root(controller).getChildAt(0)).getChildAt(0);
		assertEquals(View.GONE, article.getChildAt(1).getVisibility());

		open("folio_dir", folioDir("binding=\"right\"", 3));
		// Right binding opens at the last article, index 2.
		assertEquals(2, shownIndex());
	}

	@Test
	public void badInputClosesTheReader() throws Exception {
		// No extra, an unknown id and an unviewable library folio each finish at create;
		// orientation "none" finishes only after the looper runs, with the failure toast.
		assertTrue(Robolectric.buildActivity(FolioActivity.class).create().get().isFinishing());
		assertTrue(build("folioId", "nope").create().get().isFinishing());
		putLibraryFolio(false);
		assertTrue(build("folioId", "f1").create().get().isFinishing());
		FolioActivity none = build("folio_dir", folioDir("orientation=\"none\"", 1)).create().get();
		ShadowLooper.idleMainLooper();
		assertTrue(none.isFinishing());
		assertEquals(none.getString(R.string.folio_viewable_failed_toast), ShadowToast.getTextOfLatestToast());

		// A truncated Folio.xml and a missing folder finish at create.
		File malformed = folioDir("", 1);
		TestFolios.write(malformed, "Folio.xml", "<folio id=");
		assertTrue(build("folio_dir", malformed).create().get().isFinishing());
		assertTrue(build("folio_dir", new File(malformed, "missing")).create().get().isFinishing());
		ShadowToast.reset();
		// A missing article manifest fails only in the background parse, so this case is polled;
		// the toast reset first makes the checked toast this case's.
		File unparsable = folioDir("", 2);
		new File(unparsable, "a2/Article.xml").delete();
		FolioActivity failed = build("folio_dir", unparsable).setup().get();
		for (int i = 0; i < 500 && !failed.isFinishing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(failed.isFinishing());
		assertEquals(failed.getString(R.string.folio_viewable_failed_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newIntentWithAnotherFolioOrResetRecreatesTheReader() throws Exception {
		ActivityController<FolioActivity> controller = open("folio_dir", folioDir("", 1));
		FolioActivity first = controller.get();
		// A new intent naming another folio, or with isResetActivity true, gives a new activity
		// instance; an empty intent leaves the reader open.
		controller.newIntent(new Intent().putExtra("folio_dir", folioDir("", 1).toString()));
		ShadowLooper.idleMainLooper();
		assertNotSame(first, controller.get());
		FolioActivity second = controller.get();
		controller.newIntent(new Intent().putExtra("isResetActivity", true));
		ShadowLooper.idleMainLooper();
		assertNotSame(second, controller.get());
		controller.newIntent(new Intent());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void libraryFolioClosesWhenItsStorageGoes() throws Exception {
		putLibraryFolio(true);
		FolioActivity activity = open("folioId", "f1").get();
		assertFalse(activity.isFinishing());
		// "internal" is writable and "sdcard9" is not a known location; removing the media at
		// /mnt/sdcard9 closes the reader of the folio on that volume.
		assertTrue(activity._storageUtils.getLocation("internal").canWrite());
		assertNull(activity._storageUtils.getLocation("sdcard9"));
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///mnt/sdcard9")));
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void portraitFolioOnLandscapeScreenIsShownAfterRotation() throws Exception {
		RuntimeEnvironment.setQualifiers("+land");
		ActivityController<FolioActivity> controller = build("folio_dir", folioDir("orientation=\"portrait\"", 1));
		controller.create().start().postCreate(null).resume();
		// On a landscape screen a portrait folio asks for sensor portrait and shows nothing yet.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, controller.get().getRequestedOrientation());
		assertNull(root(controller));
		// the device turns before the recreate that onResume posted runs
		RuntimeEnvironment.setQualifiers("+port");
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertNotNull(root(controller));
	}

	@Test
	public void tapTogglesTheHudThatHidesItself() throws Exception {
		ActivityController<FolioActivity> controller = open("folio_dir", folioDir("", 2));
		ActionBar hud = controller.get().getActionBar();
		FolioDrawerLayout root = root(controller);
		// The HUD is the action bar: hidden at start, toggled by taps at x 300, and while hidden
		// the window keeps FLAG_FULLSCREEN.
		assertFalse(hud.isShowing());
		touch(root, 300, 300);
		assertTrue(hud.isShowing());
		touch(root, 300, 300);
		assertFalse(hud.isShowing());
		assertNotEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		touch(root, 300, 300);
		// A shown HUD hides itself within 5 s.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(hud.isShowing());
		touch(root, 300, 300);
		// A HUD shown by a tap is hidden again after pause and resume.
		controller.pause().resume();
		assertFalse(hud.isShowing());
		// a tap on the open table of contents is the list's
		root.openDrawer(Gravity.LEFT);
		assertTrue(drawerOpenAfterAnimation(root));
		// With the drawer open, a tap at x 100 lands on the list and leaves the HUD hidden.
		touch(root, 100, 100);
		assertFalse(hud.isShowing());
	}

	@Test
	public void menuAndTableOfContentsNavigate() throws Exception {
		ActivityController<FolioActivity> controller = open("folio_dir", folioDir("", 3));
		FolioActivity activity = controller.get();
		FolioDrawerLayout drawer = root(controller);
		// the menu the action bar gets from the activity
		Menu menu = new RoboMenu(activity);
		// The back item stays hidden until navigation leaves something to go back to.
		activity.onCreateOptionsMenu(menu);
		MenuItem back = menu.findItem(R.id.mi_back);
		assertFalse(back.isVisible());
		shadowOf(activity).clickMenuItem(R.id.mi_index);
		assertTrue(drawerOpenAfterAnimation(drawer));
		// The menu key closes the drawer that mi_index opened.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(drawerOpenAfterAnimation(drawer));

		ListView toc = (ListView) drawer.getChildAt(1);
		// Choosing the article already shown adds no back entry; 0 to 2 to 1 leaves back returning
		// to 2, then to 0, where back hides again.
		toc.performItemClick(null, 0, 0);
		assertFalse(back.isVisible());
		toc.performItemClick(null, 2, 2);
		assertEquals(2, shownIndex());
		assertTrue(back.isVisible());
		toc.performItemClick(null, 1, 1);
		shadowOf(activity).clickMenuItem(R.id.mi_back);
		assertEquals(2, shownIndex());
		assertTrue(back.isVisible());
		shadowOf(activity).clickMenuItem(R.id.mi_back);
		assertEquals(0, shownIndex());
		assertFalse(back.isVisible());

		shadowOf(activity).clickMenuItem(R.id.mi_about);
		// The about dialog names the folio and the shown article; home then starts LibraryActivity
		// and finishes the reader.
		assertEquals("Folio ID: f1\nArticle ID: a1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(LibraryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swipesFollowTheBinding() throws Exception {
		FolioDrawerLayout root = root(open("folio_dir", folioDir("", 3)));
		// Left binding: a right-to-left swipe moves forward to 1, and the second of two
		// left-to-right swipes stays at 0.
		touch(root, 300, 100);
		assertEquals(1, shownIndex());
		touch(root, 100, 300);
		touch(root, 100, 300);
		assertEquals(0, shownIndex());

		// Right binding opens at 2, and the same right-to-left swipe moves to 1, the other way
		// through the folio.
		touch(root(open("folio_dir", folioDir("binding=\"right\"", 3))), 300, 100);
		assertEquals(1, shownIndex());
	}

	@Test
	public void folioPersistedLastOnPauseIsTheLibrarys() throws Exception {
		// the folder is read anew each time: the copy last shown replaces the one in the library
		File dir = folioDir("", 1);
		// Two rounds, so the second reading of the same folder must replace the first; pausing
		// stores it in the background, hence polling up to 5 s for the same instance.
		for (int i = 0; i < 2; i++) {
			open("folio_dir", dir).pause();
			Folio folio = graph(FolioViewModel.class).getCurrentFolio();
			long end = System.currentTimeMillis() + 5000;
			while (graph(LibraryModel.class).getFolios().get("f1") != folio && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
			assertSame(folio, graph(LibraryModel.class).getFolios().get("f1"));
		}
	}
}
