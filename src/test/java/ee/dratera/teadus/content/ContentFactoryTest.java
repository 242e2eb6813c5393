/*
 * Checks how ContentFactory turns each tile of one parsed article manifest into a view under
 * Robolectric. setUp writes a PNG image, a PNG thumbnail, a two-page PDF and an HTML page into a
 * temporary folder, reads a six-tile manifest over them with FolioXmlReader, and builds an Article
 * with the named anchor "part2" and its last flag true. Each test then passes a tile through show,
 * which asks the factory for content and installs it as the activity's content view. Background
 * loads are awaited by sleeping and idling the main looper, at most 500 rounds of 10 ms.
 */
package ee.dratera.teadus.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.content.delegates.IContentLifecycle.ReadyState;
import ee.dratera.teadus.foliomodel.PdfAsset;
import ee.dratera.teadus.foliomodel.RasterAsset;
import ee.dratera.teadus.foliomodel.Tile;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.jsapi.ReadingApiMediator;
import ee.dratera.teadus.library.HtmlLibraryView;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.ModificationKey;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentFactoryTest {

	/**
	 * Each test gets a fresh folder, and the tile URIs resolve against it through rootUri.
	 */
	@Rule public TemporaryFolder _folder = new TemporaryFolder();

	private ContentFactory _contentFactory;
	private ActivityController<Activity> _controller;
	private Article _article;
	private List<Tile> _tiles;

	@Before
	public void setUp() throws Exception {
		// The reader and the article are built with this one key.
		ModificationKey key = new ModificationKey();
		// The factory comes from the application's graph with its real collaborators, until a test
		// overwrites one of its package-visible fields.
		_contentFactory = MainApplication.getApplication().getApplicationGraph().get(ContentFactory.class);
		_controller = Robolectric.buildActivity(Activity.class).setup();
		File root = _folder.getRoot();
		// The content image is 200x300 and the thumbnail 20x30, the same sizes as the bitmaps
		// dispatched in the raster test.
		ImageIO.write(new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "png", new File(root, "a.png"));
		ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", new File(root, "t.png"));
		// Page index 0 has a 600x800 media box and page index 1 an 800x400 one; the page size test
		// relies on the second.
		write("b.pdf", "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
				+ "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
				+ "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 600 800] >> endobj\n"
				+ "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 800 400] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n");
		write("c.html", "<html><body><h1 id=\"part2\">Part 2</h1></body></html>");
		// Tiles by index: 0 raster with thumbnail, 1 PDF page 1 with thumbnail, 2 PDF with no page
		// or thumbnail, 3 HTML, 4 missing PDF with thumbnail, 5 missing PDF without.
		String manifest = "<article><tile content=\"a.png\" thumbnail=\"t.png\"/><tile content=\"b.pdf\" page=\"1\" thumbnail=\"t.png\"/>"
				+ "<tile content=\"b.pdf\"/><tile content=\"c.html\"/><tile content=\"nothere.pdf\" thumbnail=\"t.png\"/>"
				+ "<tile content=\"nothere.pdf\"/></article>";
		Uri rootUri = Uri.fromFile(root);
		_tiles = new FolioXmlReader(key).readArticleXml(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8)), rootUri);
		// "part2" is the h1 id in c.html; with the flag true the HTML view gets JavaScript and the
		// reading bridge, and the false article in the HTML test gets neither.
		_article = new Article(key, "a1", "Article", rootUri, "part2", true);
	}

	@After
	public void tearDown() {
		OpenHelperManager.releaseHelper();
	}

	@Test
	public void rasterTileShowsItsThumbnailUntilItsImageIsReady() throws Exception {
		// Renderers are stored by file name instead of run, so the test decides when each bitmap
		// arrives and in which order.
		final Map<String, Signal.Handler<Bitmap>> renders = new HashMap<String, Signal.Handler<Bitmap>>();
		_contentFactory._rendererFactory = new RendererFactory() {
			@Override
			public Renderer rendererForAsset(Article article, RasterAsset asset) {
				return handler -> renders.put(asset.uri.getLastPathSegment(), handler);
			}
		};
		// Child 0 of the crossfade is the thumbnail and child 1 the content.
		CrossfadeView view = (CrossfadeView) show(_tiles.get(0));
		View thumbnail = view.getChildAt(0);
		assertEquals(2, view.getChildCount());
		assertEquals(ReadyState.NOT_READY, view.getLifecycleDelegate().getReadyState());

		// The thumbnail alone is enough for LOADED, and the thumbnail stays shown.
		renders.get("t.png").onDispatch(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888));
		assertEquals(ReadyState.LOADED, view.getLifecycleDelegate().getReadyState());
		assertEquals(View.VISIBLE, thumbnail.getVisibility());
		// Only the full image's arrival hides the thumbnail.
		renders.get("a.png").onDispatch(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
		assertEquals(View.GONE, thumbnail.getVisibility());
	}

	@Test
	public void tilesThatCantBeReadShowTheirThumbnailOrNothing() throws Exception {
		// The unreadable content in child 1 still reaches LOADED, and the thumbnail remains
		// visible in its place.
		CrossfadeView withThumbnail = (CrossfadeView) show(_tiles.get(4));
		awaitState((IContent) withThumbnail.getChildAt(1), ReadyState.LOADED);
		assertEquals(ReadyState.LOADED, withThumbnail.getLifecycleDelegate().getReadyState());
		assertEquals(View.VISIBLE, withThumbnail.getChildAt(0).getVisibility());
		// With neither a file nor a thumbnail the tile still reaches LOADED.
		awaitState(show(_tiles.get(5)), ReadyState.LOADED);
	}

	@Test
	public void pdfTilesShowTheirPageWithOrWithoutAThumbnail() throws Exception {
		// With a thumbnail there are three children: thumbnail, content, and at index 2 a viewport
		// that stays GONE until the content loads.
		CrossfadeView withThumbnail = (CrossfadeView) show(_tiles.get(1));
		View viewport = withThumbnail.getChildAt(2);
		assertEquals(3, withThumbnail.getChildCount());
		assertEquals(View.GONE, viewport.getVisibility());
		awaitState((IContent) withThumbnail.getChildAt(1), ReadyState.LOADED);
		assertEquals(View.GONE, withThumbnail.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, viewport.getVisibility());

		// Without a thumbnail there are two children, and child 1 turns visible once loaded.
		CrossfadeView withoutThumbnail = (CrossfadeView) show(_tiles.get(2));
		assertEquals(2, withoutThumbnail.getChildCount());
		awaitState(withoutThumbnail, ReadyState.LOADED);
		assertEquals(View.VISIBLE, withoutThumbnail.getChildAt(1).getVisibility());
	}

	@Test
	public void pdfPageRendersAtItsSizeScaledToTheScreen() throws Exception {
		final Bitmap[] page = new Bitmap[1];
		_contentFactory._pdfManager.renderPage(new PdfAsset(Uri.fromFile(new File(_folder.getRoot(), "b.pdf")), 1), 1f, bitmap -> page[0] = bitmap);
		// Polls up to 500 times at 10 ms, idling the main looper each round so anything posted to
		// it can run.
		for (int i = 0; i < 500 && page[0] == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// The default screen is 320x470 pixels.
		assertEquals(320, page[0].getWidth());
		// The 800x400 page scaled to the 320-pixel width: 320 / 800 = 0.4, so 400 x 0.4 = 160.
		assertEquals(160, page[0].getHeight());
	}

	@Test
	public void htmlTilesLoadTheirPageAtTheAnchorWithTheReadingBridge() throws Exception {
		HtmlAssetView view = (HtmlAssetView) show(_tiles.get(3));
		ShadowWebView webView = shadowOf(view);
		// The article's anchor becomes the URL fragment and is consumed, so getAndResetNamedAnchor
		// then gives null.
		String url = Uri.fromFile(new File(_folder.getRoot(), "c.html")) + "#part2";
		assertEquals(url, webView.getLastLoadedUrl());
		assertNull(_article.getAndResetNamedAnchor());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME) instanceof ReadingApiMediator);

		assertEquals(ReadyState.NOT_READY, view.getLifecycleDelegate().getReadyState());
		// Only the page-finished callback moves the view from NOT_READY to LOADED.
		webView.getWebViewClient().onPageFinished(view, url);
		assertEquals(ReadyState.LOADED, view.getLifecycleDelegate().getReadyState());

		// Pausing and resuming the activity reaches the web view.
		_controller.pause();
		assertTrue(webView.wasOnPauseCalled());
		_controller.resume();
		assertTrue(webView.wasOnResumeCalled());

		// This article has its own key, no anchor and the flag false, so the URL has no fragment
		// and JavaScript stays off.
		Article untrusted = new Article(new ModificationKey(), "a2", "Article", Uri.fromFile(_folder.getRoot()), null, false);
		// Called directly, not through show, so this view is never made the content view.
		HtmlAssetView plain = (HtmlAssetView) _contentFactory.contentForTile(untrusted, _tiles.get(3), _controller.get());
		assertEquals(Uri.fromFile(new File(_folder.getRoot(), "c.html")).toString(), shadowOf(plain).getLastLoadedUrl());
		assertFalse(plain.getSettings().getJavaScriptEnabled());
	}

	/**
	 * Setting the content view attaches it to the activity's window, so the activity lifecycle
	 * reaches it.
	 */
	private IContent show(Tile tile) {
		IContent content = _contentFactory.contentForTile(_article, tile, _controller.get());
		_controller.get().setContentView((View) content);
		return content;
	}

	private void write(String name, String text) throws Exception {
		// ISO-8859-1 maps each char to one byte, keeping the PDF text byte-exact.
		Files.write(new File(_folder.getRoot(), name).toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Waits about 5 s at most, then asserts, so a timeout fails showing the last state reached.
	 */
	private static void awaitState(IContent content, ReadyState readyState) throws InterruptedException {
		for (int i = 0; i < 500 && content.getLifecycleDelegate().getReadyState() != readyState; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(readyState, content.getLifecycleDelegate().getReadyState());
	}
}
