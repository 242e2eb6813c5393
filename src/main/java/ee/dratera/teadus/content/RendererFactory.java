package ee.dratera.teadus.content;

import ee.dratera.teadus.foliomodel.PdfAsset;
import ee.dratera.teadus.foliomodel.RasterAsset;
import ee.dratera.teadus.model.Article;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RendererFactory {

	@Inject
	public RendererFactory() {
	}

	public Renderer rendererForAsset(Article article, RasterAsset asset) {
		throw new UnsupportedOperationException("TODO");
	}

	public Renderer rendererForPdfAsset(Article article, PdfAsset asset, boolean unused, boolean viewport) {
		throw new UnsupportedOperationException("TODO");
	}

	public void releaseResources() {
		throw new UnsupportedOperationException("TODO");
	}
}
