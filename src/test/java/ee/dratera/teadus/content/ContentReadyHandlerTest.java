/*
 * Checks ContentReadyHandler, which watches the ready states of a list of IContent items and tells
 * a listener to show or hide content under a key. Each test builds a handler over Item stubs whose
 * real ContentLifecycleDelegate state is set by hand, with LOADED as the target state. The
 * listener appends "show" or "hide" plus the key to _events, so assertions compare the exact
 * sequence of calls.
 */
package ee.dratera.teadus.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.content.delegates.ContentLifecycleDelegate;
import ee.dratera.teadus.content.delegates.IContentLifecycle.ReadyState;
import ee.dratera.teadus.signal.SignalFactory;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContentReadyHandlerTest {

	private final List<String> _events = new ArrayList<String>();
	private final ContentReadyHandler.ContentReadyListener _listener = new ContentReadyHandler.ContentReadyListener() {
		@Override
		public void onShowContent(Object key) {
			_events.add("show " + key);
		}

		@Override
		public void onHideContent(Object key) {
			_events.add("hide " + key);
		}
	};

	@After
	public void tearDown() {
		OpenHelperManager.releaseHelper();
	}

	@Test
	public void showsOnceEveryItemIsReadyAndHidesOnceOneFallsBack() {
		Item ready = new Item();
		Item pending = new Item();
		ready.set(ReadyState.LOADED);
		// With one of two items ready, construction reports nothing.
		handler("k", ready, pending);
		assertTrue(_events.isEmpty());

		// The second item becoming ready shows, the first falling back hides, and the second's
		// later fall back adds nothing, as the content is already hidden.
		pending.set(ReadyState.LOADED);
		ready.set(ReadyState.NOT_READY);
		pending.set(ReadyState.NOT_READY);
		// A handler over no items shows at once on construction.
		handler("empty");
		assertEquals(Arrays.asList("show k", "hide k", "show empty"), _events);
	}

	@Test
	public void disablingIgnoresChangesAndEnablingCatchesUpWithThem() {
		Item item = new Item();
		ContentReadyHandler handler = handler("k", item);
		// While disabled, changes produce no events; enabling compares with the current state and
		// shows.
		handler.setEnabled(false);
		item.set(ReadyState.LOADED);
		assertTrue(_events.isEmpty());
		handler.setEnabled(true);
		assertEquals(Collections.singletonList("show k"), _events);

		// Falling back and recovering while disabled leaves nothing to report at enable; the later
		// NOT_READY then hides.
		handler.setEnabled(false);
		item.set(ReadyState.NOT_READY);
		item.set(ReadyState.LOADED);
		handler.setEnabled(true);
		item.set(ReadyState.NOT_READY);
		assertEquals(Arrays.asList("show k", "hide k"), _events);
	}

	@Test
	public void changesOffTheMainThreadAreHandledOnIt() throws InterruptedException {
		final Item item = new Item();
		handler("k", item);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				item.set(ReadyState.LOADED);
			}
		});
		thread.start();
		// After join the state is already set, yet the event only arrives once the main looper
		// idles, so the handler delivers on the main thread.
		thread.join();
		assertTrue(_events.isEmpty());
		ShadowLooper.idleMainLooper();
		assertEquals(Collections.singletonList("show k"), _events);
	}

	private ContentReadyHandler handler(String key, IContent... items) {
		return new ContentReadyHandler(key, Arrays.asList(items), _listener, ReadyState.LOADED, new ThreadUtils());
	}

	/**
	 * A minimal IContent whose ready state the tests set directly.
	 */
	private static class Item implements IContent {
		private final ContentLifecycleDelegate _delegate = new ContentLifecycleDelegate(this, new SignalFactory());

		@Override
		public ContentLifecycleDelegate getLifecycleDelegate() {
			return _delegate;
		}

		void set(ReadyState readyState) {
			_delegate.setReadyState(readyState);
		}
	}
}
