package ee.dratera.teadus.pdf;

import android.graphics.Bitmap;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.foliomodel.PdfAsset;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.concurrent.BackgroundExecutor;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens each PDF file once and renders its pages, one at a time, off the main thread.
 */
@Singleton
public class PdfManager {

	@Inject BackgroundExecutor _backgroundExecutor;
	@Inject ThreadUtils _threadUtils;

	private final Map<String, MuPdfLibrary> _documents = new HashMap<String, MuPdfLibrary>();

	@Inject
	public PdfManager() {
	}

	/**
	 * Hands the page, fitting within the screen's size times screenFraction, to the handler on the
	 * UI thread; a page that can't be rendered is logged and handed on as null.
	 */
	public void renderPage(final PdfAsset asset, final float screenFraction, final Signal.Handler<Bitmap> handler) {
		_backgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap rendered = null;
				try {
					rendered = render(asset, screenFraction);
					if (rendered == null) {
						DpsLog.w(DpsLogCategory.PDF, "No page %d in %s", asset.pageIndex, asset.uri);
					}
				} catch (IOException e) {
					DpsLog.e(DpsLogCategory.PDF, e, "Can't open %s", asset.uri);
				}
				final Bitmap bitmap = rendered;
				_threadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						handler.onDispatch(bitmap);
					}
				});
			}
		});
	}

	public void closeDocuments() {
		synchronized (_documents) {
			for (MuPdfLibrary document : _documents.values()) {
				document.close();
			}
			_documents.clear();
		}
	}

	private Bitmap render(PdfAsset asset, float screenFraction) throws IOException {
		synchronized (_documents) {
			String path = asset.uri.getPath();
			MuPdfLibrary document = _documents.get(path);
			if (document == null) {
				document = new MuPdfLibrary(path);
				_documents.put(path, document);
			}
			return document.renderPage(asset.pageIndex, screenFraction);
		}
	}
}
