/*
 * Checks under Robolectric that an ArticleViewController builds one content view per tile only
 * after the main looper runs, when the tiles were set on another thread. It also checks that the
 * controller's cover, the second child of its root view, hides only once every content reports
 * LOADED. A fake content lets the test set each ready state by hand. After onDestroy, a later
 * state change is expected to leave the cover hidden.
 */
package ee.dratera.teadus.folioview.controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.content.*;
import ee.dratera.teadus.content.delegates.ContentLifecycleDelegate;
import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.content.delegates.IContentLifecycle.ReadyState;
import ee.dratera.teadus.foliomodel.Tile;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.signal.SignalFactory;
import ee.dratera.teadus.utils.ModificationKey;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ArticleViewControllerTest {

	/** A tile's content, as ready as the test says. */
	private static class FakeContent extends View implements IContent {
		/**
		 * The controller follows readiness through this delegate, which it gets from
		 * getLifecycleDelegate; become pushes a state straight into it.
		 */
		final ContentLifecycleDelegate _delegate = new ContentLifecycleDelegate(this, new SignalFactory());

		FakeContent(Context context) {
			super(context);
		}

		void become(ReadyState state) {
			_delegate.setReadyState(state);
		}

		@Override
		public IContentLifecycle getLifecycleDelegate() {
			return _delegate;
		}
	}

	@After
	public void tearDown() {
		// Releases the shared ORMLite open helper after each test so that it is not held into the
		// next one.
		OpenHelperManager.releaseHelper();
	}

	@Test
	public void tilesArrivingOffTheUiThreadShowOnceAllAreLoaded() throws Exception {
		List<FakeContent> made = new ArrayList<FakeContent>();
		// Records each content the controller asks for, in order, so the test can count them and
		// mark each one loaded by index.
		ContentFactory factory = new ContentFactory() {
			@Override
			public IContent contentForTile(Article article, Tile tile, Context context) {
				FakeContent content = new FakeContent(context);
				made.add(content);
				return content;
			}
		};
		// setTiles is later called with this same key, the one the article was built with.
		ModificationKey key = new ModificationKey();
		Article article = new Article(key, "a", "A", Uri.parse("file:///a"), null, false);
		ArticleViewController controller = new ArticleViewController(RuntimeEnvironment.getApplication(), article, factory, new ThreadUtils());
		// Child 1 of the controller's root view is the cover that stays visible until the tiles
		// load.
		View cover = ((ViewGroup) controller.getView()).getChildAt(1);

		Thread parse = new Thread(new Runnable() {
			@Override
			public void run() {
				article.setTiles(key, Arrays.asList(new Tile(), new Tile()));
			}
		});
		// join makes sure setTiles has returned before the asserts; still no content is expected,
		// because the controller's reaction waits for the main looper.
		parse.start();
		parse.join();
		assertEquals(0, made.size());
		// Running the queued main-thread work is what lets the controller create both contents.
		ShadowLooper.idleMainLooper();
		assertEquals(2, made.size());

		// With one of two contents loaded the cover stays VISIBLE; it goes GONE only once the
		// second loads.
		made.get(0).become(ReadyState.LOADED);
		assertEquals(View.VISIBLE, cover.getVisibility());
		made.get(1).become(ReadyState.LOADED);
		assertEquals(View.GONE, cover.getVisibility());

		// After onDestroy, a content falling back to NOT_READY must not bring the cover back.
		controller.onDestroy();
		made.get(1).become(ReadyState.NOT_READY);
		assertEquals(View.GONE, cover.getVisibility());
	}
}
