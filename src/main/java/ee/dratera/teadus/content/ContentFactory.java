/*
 * Builds the displayable content for one tile of an article, choosing the kind of view from the
 * runtime type of the tile's content asset. Raster and PDF content become a CrossfadeView that
 * layers an optional background AssetView, made from the tile's browse thumbnail, under a
 * foreground AssetView. PDF content also gets a viewport layer. HTML content becomes an
 * HtmlAssetView. Renderers come from the injected RendererFactory, and every view receives the
 * shared SignalFactory, so injection must finish before contentForTile is called.
 */
package ee.dratera.teadus.content;

import android.content.Context;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.foliomodel.HtmlAsset;
import ee.dratera.teadus.foliomodel.PdfAsset;
import ee.dratera.teadus.foliomodel.RasterAsset;
import ee.dratera.teadus.foliomodel.Tile;
import ee.dratera.teadus.folioview.controller.FolioViewUtils;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.image.BitmapFactory;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.pdf.PdfManager;
import ee.dratera.teadus.signal.SignalFactory;
import ee.dratera.teadus.utils.ActivityLifecycleService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory {
    @Inject RendererFactory _rendererFactory;
    @Inject FolioViewUtils _folioViewUtils;
    @Inject BitmapFactory _bitmapFactory;
    @Inject PdfManager _pdfManager;
    @Inject FolioViewModel _folioViewModel;
    @Inject SignalFactory _signalFactory;
    @Inject ActivityLifecycleService _activityLifecycleService;

    @Inject
    public ContentFactory() {
    }

    /**
     * Returns null for a null tile and for content that is none of the three asset types. That
     * includes null content, because instanceof is false for null.
     */
    public IContent contentForTile(Article article, Tile tile, Context context) {
        IContent result = null;
        if (tile != null) {
            // A browse thumbnail that is not a RasterAsset is treated as absent. In that case the
            // raster and PDF views get no background layer.
            RasterAsset browseThumbnail = tile.browseThumbnail instanceof RasterAsset ? (RasterAsset) tile.browseThumbnail : null;
            if (tile.content instanceof RasterAsset) {
                result = contentForRasterAsset(article, (RasterAsset) tile.content, browseThumbnail, context);
            } else if (tile.content instanceof PdfAsset) {
                result = contentForPdfAsset(article, (PdfAsset) tile.content, browseThumbnail, context);
            } else if (tile.content instanceof HtmlAsset) {
                result = contentForHtmlAsset(article, (HtmlAsset) tile.content, browseThumbnail, context);
            }
        }
        return result;
    }

    private CrossfadeView contentForRasterAsset(Article article, RasterAsset asset, RasterAsset browseThumbnail, Context context) {

        // With no thumbnail, the CrossfadeView receives a null background and only the foreground
        // layer is built.
        AssetView renderBackground = (browseThumbnail == null) ? null : new AssetView(
            context,
            browseThumbnail,
            _rendererFactory.rendererForAsset(article, browseThumbnail),
            LoadPriority.ContentType.TILE_BACKGROUND,
            _signalFactory
        );

        // The foreground renderer is chosen by RendererFactory from the article and the asset
        // itself.
        AssetView renderForeground = new AssetView(
                context,
                asset,
                _rendererFactory.rendererForAsset(article, asset),
                LoadPriority.ContentType.TILE_FOREGROUND,
                _signalFactory
        );

        // The third layer is null here because raster content has no viewport view, unlike the PDF
        // case.
        return new CrossfadeView(
            context,
            LoadPriority.ContentType.TILE_BACKGROUND,
            renderBackground,
            renderForeground,
            null,
            _signalFactory,
            -1
        );
     }

    /**
     * Background layer exists only when a browse thumbnail is present, as for raster content.
     */
    private CrossfadeView contentForPdfAsset(Article article, PdfAsset asset, RasterAsset browseThumbnail, Context context) {
        // Reads asset.uri unconditionally but reads the thumbnail's uri only when a thumbnail
        // exists.
        DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", asset.uri.toString(), browseThumbnail == null ? null : browseThumbnail.uri.toString());

        AssetView renderBackground = (browseThumbnail == null) ? null : new AssetView(context,
            browseThumbnail,
            _rendererFactory.rendererForAsset(article, browseThumbnail),
            LoadPriority.ContentType.TILE_BACKGROUND,
            _signalFactory
        );

        // The foreground and viewport layers share the same PdfAsset. Their renderers differ only
        // in the last flag passed to rendererForPdfAsset, false here and true for the viewport.
        AssetView renderForeground = new AssetView(
            context,
            asset,
            _rendererFactory.rendererForPdfAsset(article, asset, false, false),
            LoadPriority.ContentType.TILE_FOREGROUND,
            _signalFactory
        );

        // This layer is registered with TILE_VIEWPORT priority, separate from the foreground's
        // TILE_FOREGROUND.
        AssetView renderViewport = new AssetView(
            context,
            asset,
            _rendererFactory.rendererForPdfAsset(article, asset, false, true),
            LoadPriority.ContentType.TILE_VIEWPORT,
            _signalFactory
        );

        return new CrossfadeView(context,
            LoadPriority.ContentType.TILE_BACKGROUND,
            renderBackground,
            renderForeground,
            renderViewport,
            _signalFactory,
            -1
        );
    }

    private IContent contentForHtmlAsset(Article article, HtmlAsset asset, RasterAsset browseThumbnail, Context context) {
        DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");
        // The article's named anchor and its trusted-content flag are read when the view is built
        // and passed to it. The lifecycle service is given only to HTML views.
        return new HtmlAssetView(
                context,
                asset,
                LoadPriority.ContentType.TILE_FOREGROUND,
                article.getAndResetNamedAnchor(),
                article.isTrustedContent(),
                _signalFactory,
                _activityLifecycleService
        );
    }
}
