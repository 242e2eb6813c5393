package ee.dratera.teadus.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.concurrent.BackgroundExecutor;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapFactory {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;
	@Inject BackgroundExecutor _backgroundExecutor;
	@Inject ThreadUtils _threadUtils;

	private final Set<FutureTask<Bitmap>> _pendingDecodes = ConcurrentHashMap.newKeySet();

	@Inject
	public BitmapFactory() {
	}

	/**
	 * Decodes the file of a file:// uri off the main thread and hands the bitmap to the handler on
	 * the UI thread; a file that does not decode is logged and handed on as null.
	 */
	public void decodeFile(final Uri uri, final Signal.Handler<Bitmap> handler) {
		FutureTask<Bitmap> decode = new FutureTask<Bitmap>(new Callable<Bitmap>() {
			@Override
			public Bitmap call() {
				return android.graphics.BitmapFactory.decodeFile(uri.getPath());
			}
		}) {
			@Override
			protected void done() {
				_pendingDecodes.remove(this);
				if (isCancelled()) {
					return;
				}
				Bitmap decoded = null;
				try {
					decoded = get();
					if (decoded == null) {
						DpsLog.w(DpsLogCategory.CONTENT, "Can't decode %s", uri);
					}
				} catch (Exception e) {
					DpsLog.e(DpsLogCategory.CONTENT, e, "Can't decode %s", uri);
				}
				final Bitmap bitmap = decoded;
				_threadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						handler.onDispatch(bitmap);
					}
				});
			}
		};
		_pendingDecodes.add(decode);
		_backgroundExecutor.execute(decode);
	}

	/**
	 * Drops the decodes not yet done: their bitmaps are never handed on.
	 */
	public void releaseResources(boolean mayInterruptIfRunning) {
		for (FutureTask<Bitmap> decode : _pendingDecodes) {
			decode.cancel(mayInterruptIfRunning);
		}
	}
}
