package ee.dratera.teadus.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import ee.dratera.teadus.pdf.engine.PdfEngine;

import java.io.IOException;

import javax.inject.Inject;

/**
 * One open document of the PDF engine.
 */
public class MuPdfLibrary {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;

	private final PdfEngine _engine;

	public MuPdfLibrary(String path) throws IOException {
		_engine = new PdfEngine(path);
	}

	/**
	 * Renders the page to fit within the screen's size times screenFraction; null when the
	 * document has no such page.
	 */
	public Bitmap renderPage(int pageIndex, float screenFraction) {
		if (pageIndex < 0 || pageIndex >= _engine.pageCount()) {
			return null;
		}
		PointF size = _engine.pageSize(pageIndex);
		DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
		float scale = screenFraction * Math.min(metrics.widthPixels / size.x, metrics.heightPixels / size.y);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(size.x * scale)), Math.max(1, Math.round(size.y * scale)), Bitmap.Config.ARGB_8888);
		_engine.render(bitmap, pageIndex);
		return bitmap;
	}

	public void close() {
		_engine.close();
	}
}
