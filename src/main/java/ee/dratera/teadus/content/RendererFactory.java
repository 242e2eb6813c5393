package ee.dratera.teadus.content;

import android.graphics.Bitmap;

import ee.dratera.teadus.foliomodel.PdfAsset;
import ee.dratera.teadus.foliomodel.RasterAsset;
import ee.dratera.teadus.image.BitmapFactory;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.pdf.PdfManager;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RendererFactory {

	@Inject BitmapFactory _bitmapFactory;
	@Inject PdfManager _pdfManager;

	@Inject
	public RendererFactory() {
	}

	public Renderer rendererForAsset(Article article, final RasterAsset asset) {
		return new Renderer() {
			@Override
			public void render(Signal.Handler<Bitmap> handler) {
				_bitmapFactory.decodeFile(asset.uri, handler);
			}
		};
	}

	/**
	 * The viewport renderer draws the page at the screen's size, the other one at half of it.
	 */
	public Renderer rendererForPdfAsset(Article article, final PdfAsset asset, boolean unused, final boolean viewport) {
		return new Renderer() {
			@Override
			public void render(Signal.Handler<Bitmap> handler) {
				_pdfManager.renderPage(asset, viewport ? 1f : 0.5f, handler);
			}
		};
	}

	/**
	 * Closes the PDF documents that the renderers opened.
	 */
	public void releaseResources() {
		_pdfManager.closeDocuments();
	}
}
