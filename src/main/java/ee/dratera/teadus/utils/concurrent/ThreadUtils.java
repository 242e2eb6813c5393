package ee.dratera.teadus.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {

	private final Handler _uiHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils() {
	}

	public boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Runs at once on the UI thread, else posts there.
	 */
	public void runOnUiThread(Runnable runnable) {
		if (isMainThread()) {
			runnable.run();
		} else {
			_uiHandler.post(runnable);
		}
	}

	/**
	 * Posts to the UI thread after delay ms; with runNowOnUiThread, a call on the UI thread runs
	 * the work at once instead.
	 */
	public void postOnUiThread(Runnable runnable, long delay, boolean runNowOnUiThread) {
		if (runNowOnUiThread && isMainThread()) {
			runnable.run();
		} else {
			_uiHandler.postDelayed(runnable, delay);
		}
	}

	public void removeCallbacks(Runnable runnable) {
		_uiHandler.removeCallbacks(runnable);
	}

	public static ThreadFactory getNamedThreadFactory(final String prefix) {
		return new ThreadFactory() {
			private final AtomicInteger _count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable runnable) {
				return new Thread(runnable, prefix + "-" + _count.incrementAndGet());
			}
		};
	}
}
