package ee.dratera.teadus.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import com.artifex.mupdf.MuPdfCore;

import java.io.IOException;

import javax.inject.Inject;

/**
 * One open document of the PDF engine.
 */
public class MuPdfLibrary {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;

	private final MuPdfCore _core;

	public MuPdfLibrary(String path) throws IOException {
		_core = new MuPdfCore(path);
	}

	/**
	 * Renders the page to fit within the screen's size times screenFraction; null when the
	 * document has no such page.
	 */
	public Bitmap renderPage(int pageIndex, float screenFraction) {
		if (pageIndex < 0 || pageIndex >= _core.countPages()) {
			return null;
		}
		PointF size = _core.getPageSize(pageIndex);
		DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
		float scale = screenFraction * Math.min(metrics.widthPixels / size.x, metrics.heightPixels / size.y);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(size.x * scale)), Math.max(1, Math.round(size.y * scale)), Bitmap.Config.ARGB_8888);
		_core.drawPage(bitmap, pageIndex);
		return bitmap;
	}

	public void close() {
		_core.onDestroy();
	}
}
