/*
 * Tests how folios are read from a folder's Folio.xml and how a FolioParse fills each article's
 * tiles. It also tests how a persisted folio joins the LibraryModel and comes back after the
 * helper is released and the application recreated. Helpers read a manifest through the
 * application's FolioXmlReader and run a parse on a direct executor, so the parse finishes before
 * start returns. The parse helper also records the order in which articles signal a change. Other
 * tests check that bad manifests are refused, that setters need the folio's own ModificationKey,
 * and that an operation cannot start twice.
 */
package ee.dratera.teadus.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.common.util.concurrent.MoreExecutors;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.TestFolios;
import ee.dratera.teadus.foliomodel.HtmlAsset;
import ee.dratera.teadus.foliomodel.PdfAsset;
import ee.dratera.teadus.foliomodel.RasterAsset;
import ee.dratera.teadus.foliomodel.SupportedOrientations;
import ee.dratera.teadus.foliomodel.Tile;
import ee.dratera.teadus.foliomodel.parser.FolioReaderException;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.library.operation.FolioParse;
import ee.dratera.teadus.library.operation.Operation;
import ee.dratera.teadus.library.operation.OperationFactory;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.ModificationKey;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioModelTest {

	@Rule
	public TemporaryFolder _temp = new TemporaryFolder();

	@After
	public void tearDown() {
		// Releases the shared ORMLite open helper after each test so that it is not held into the
		// next one.
		OpenHelperManager.releaseHelper();
	}

	private ObjectGraph graph() {
		return MainApplication.getApplication().getApplicationGraph();
	}

	private Folio read(File dir) throws Exception {
		try (FileInputStream input = new FileInputStream(new File(dir, "Folio.xml"))) {
			return graph().get(FolioXmlReader.class).readTopLevelFolioXml(input, Uri.fromFile(dir));
		}
	}

	private Throwable parse(Folio folio, int focusIndex, final List<String> order) throws Exception {
		// focusIndex picks the article the parse is expected to handle first.
		FolioParse parse = graph().get(OperationFactory.class).createFolioParse(folio, focusIndex);
		for (final Article article : folio.getArticles()) {
			// Each dispatch appends the article's id, so the list shows the order in which the
			// parse changed the articles.
			article.getChangedSignal().add(new Signal.Handler<String>() {
				@Override
				public void onDispatch(String property) {
					order.add(article.getId());
				}
			});
		}
		// directExecutor runs the work on this thread, so when start returns the parse is over and
		// getThrowable holds its failure, or null on success.
		parse.start(MoreExecutors.directExecutor());
		return parse.getThrowable();
	}

	@Test
	public void readsFolderThenParsesArticlesFocusFirst() throws Exception {
		// Builds three articles with orientation and binding attributes, then writes
		// a2/Article.xml with a raster, a PDF page and an HTML tile.
		File dir = TestFolios.folio(_temp.getRoot(), "id=\"f\" orientation=\"portrait\" binding=\"right\"", 3);
		TestFolios.write(dir, "a2/Article.xml", "<article><tile content=\"p.png\" thumbnail=\"t.png\"/>"
				+ "<tile content=\"d.pdf\" page=\"2\"/><tile content=\"h.html\"/></article>");
		Folio folio = read(dir);
		assertEquals("f", folio.getId());
		assertEquals(SupportedOrientations.PORTRAIT_ONLY, folio.getSupportedOrientations());
		assertTrue(folio.isRightBinding());
		assertEquals("Article 3", folio.getArticles().get(2).getTitle());
		// Reading the manifest alone leaves the tiles null until a parse runs.
		assertNull(folio.getArticles().get(1).getTiles());

		List<String> order = new ArrayList<String>();
		// Focus index 1 is a2, which comes first; the rest follow in folder order, a1 then a3.
		assertNull(parse(folio, 1, order));
		assertEquals("[a2, a1, a3]", order.toString());
		List<Tile> tiles = folio.getArticles().get(1).getTiles();
		assertTrue(tiles.get(0).content instanceof RasterAsset);
		// The thumbnail resolves against the article's folder: t.png in a2 becomes the file URI of
		// dir/a2/t.png. The HTML tile has no thumbnail attribute, so its browseThumbnail is null.
		assertEquals(Uri.fromFile(new File(dir, "a2/t.png")), tiles.get(0).browseThumbnail.uri);
		// page="2" comes through as pageIndex 2, with no shift.
		assertEquals(2, ((PdfAsset) tiles.get(1).content).pageIndex);
		assertTrue(tiles.get(2).content instanceof HtmlAsset);
		assertNull(tiles.get(2).browseThumbnail);
	}

	@Test
	public void refusesBadManifests() throws Exception {
		// The three cases are a wrong root element, a missing id and an unknown orientation value;
		// each must throw FolioReaderException.
		String[] bad = {"<book id=\"f\"/>", "<folio/>", "<folio id=\"f\" orientation=\"up\"/>"};
		for (String xml : bad) {
			// Each pass overwrites the same Folio.xml in the temporary root.
			TestFolios.write(_temp.getRoot(), "Folio.xml", xml);
			try {
				read(_temp.getRoot());
				fail(xml);
			} catch (FolioReaderException expected) {
			}
		}
	}

	@Test
	public void settersRefuseAnotherKey() throws Exception {
		Folio folio = read(TestFolios.folio(_temp.getRoot(), "id=\"f\"", 1));
		try {
			// A fresh key that is not the folio's own is refused with IllegalArgumentException.
			folio.setViewable(new ModificationKey(), true);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		folio.setViewable(TestFolios.key(folio), true);
		assertTrue(folio.isViewable());
	}

	@Test(expected = Operation.DoubleStartException.class)
	public void operationStartsOnce() throws Exception {
		Folio folio = read(TestFolios.folio(_temp.getRoot(), "id=\"f\"", 1));
		FolioParse parse = graph().get(OperationFactory.class).createFolioParse(folio, 0);
		parse.start(MoreExecutors.directExecutor());
		parse.start(MoreExecutors.directExecutor());
	}

	@Test
	public void persistedFolioJoinsTheLibraryAndIsThereAfterARestart() throws Exception {
		Folio folio = read(TestFolios.folio(_temp.getRoot(), "id=\"f\" binding=\"right\"", 2));
		ModificationKey key = TestFolios.key(folio);
		folio.setViewable(key, true);
		folio.setVolumeId(key, "internal");
		// ScrollPosition(1) is expected back after the restart as focus index 1.
		folio.setScrollPosition(key, new ScrollPosition(1));
		final List<List<Folio>> added = new ArrayList<List<Folio>>();
		graph().get(LibraryModel.class).getFolios().getAddSignal().add(new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> value) {
				added.add(value);
			}
		});
		// Persisting twice must add the folio to the library only once, and the add signal carries
		// the same instance.
		folio.persist();
		folio.persist();
		assertEquals(1, added.size());
		assertSame(folio, added.get(0).get(0));

		// Releasing the helper and rerunning onCreate rebuilds the application graph. The folio
		// found afterwards is expected to have been loaded back with the viewable flag, volume,
		// scroll position and both articles set before persisting.
		OpenHelperManager.releaseHelper();
		MainApplication.getApplication().onCreate();
		Folio restored = graph().get(LibraryModel.class).getFolios().get("f");
		assertTrue(restored.isViewable());
		assertEquals("internal", restored.getVolumeId());
		assertEquals(1, restored.getScrollPosition().getFocusIndex());
		assertEquals(2, restored.getArticles().size());
	}
}
