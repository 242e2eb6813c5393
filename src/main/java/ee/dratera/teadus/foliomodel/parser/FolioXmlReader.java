/*
 * Turns a folio folder's XML manifests into model objects using DOM parsing. readTopLevelFolioXml
 * requires a <folio> root and builds the Folio with its orientation, binding and articles, each
 * article folder resolved under the folio root. readArticleXml requires an <article> root and
 * builds one Tile per <tile>, with asset paths resolved under the article folder. Both go through
 * parse and required, which turn parse failures, a wrong root tag and missing attributes into
 * FolioReaderException.
 */
package ee.dratera.teadus.foliomodel.parser;

import android.net.Uri;

import ee.dratera.teadus.foliomodel.Asset;
import ee.dratera.teadus.foliomodel.HtmlAsset;
import ee.dratera.teadus.foliomodel.PdfAsset;
import ee.dratera.teadus.foliomodel.RasterAsset;
import ee.dratera.teadus.foliomodel.SupportedOrientations;
import ee.dratera.teadus.foliomodel.Tile;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.utils.ModificationKey;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a folio folder's manifests (the format is in the README). The top-level manifest gives
 * the folio and its articles; each article's own manifest, read later by the folio parse, gives
 * its tiles.
 */
@Singleton
public class FolioXmlReader {

	public static final String ARTICLE_MANIFEST = "Article.xml";

	private final ModificationKey _key;

	@Inject
	public FolioXmlReader(ModificationKey key) {
		_key = key;
	}

	/**
	 * Orientation is matched case-sensitively: "" or "both" gives BOTH, "portrait", "landscape"
	 * and "none" give their values, and anything else, such as "Portrait", throws.
	 */
	public Folio readTopLevelFolioXml(InputStream input, Uri root) throws FolioReaderException {
		Element folioElement = parse(input, "folio");
		String id = required(folioElement, "id");
		SupportedOrientations orientations;
		String orientation = folioElement.getAttribute("orientation");
		if (orientation.isEmpty() || orientation.equals("both")) {
			orientations = SupportedOrientations.BOTH;
		} else if (orientation.equals("portrait")) {
			orientations = SupportedOrientations.PORTRAIT_ONLY;
		} else if (orientation.equals("landscape")) {
			orientations = SupportedOrientations.LANDSCAPE_ONLY;
		} else if (orientation.equals("none")) {
			orientations = SupportedOrientations.NONE;
		} else {
			throw new FolioReaderException("Unknown orientation: " + orientation, null);
		}
		// An absent binding reads as "", so only the exact value "right" gives right binding.
		boolean rightBinding = folioElement.getAttribute("binding").equals("right");

		List<Article> articles = new ArrayList<Article>();
		// getElementsByTagName matches descendants at any depth in document order, so articles
		// nested below direct children are read too.
		NodeList articleNodes = folioElement.getElementsByTagName("article");
		for (int i = 0; i < articleNodes.getLength(); i++) {
			Element articleElement = (Element) articleNodes.item(i);
			String anchor = articleElement.getAttribute("anchor");
			// trusted is true only for "true" in any letter case; Boolean.parseBoolean gives false
			// for anything else, including an absent attribute.
			articles.add(new Article(_key,
					required(articleElement, "id"),
					articleElement.getAttribute("title"),
					Uri.withAppendedPath(root, required(articleElement, "folder")),
					anchor.isEmpty() ? null : anchor,
					Boolean.parseBoolean(articleElement.getAttribute("trusted"))));
		}
		return new Folio(_key, id, root, orientations, rightBinding, articles);
	}

	/**
	 * Reads an article's manifest into its tiles; asset paths resolve against the article's folder.
	 */
	public List<Tile> readArticleXml(InputStream input, Uri articleRoot) throws FolioReaderException {
		Element articleElement = parse(input, "article");
		List<Tile> tiles = new ArrayList<Tile>();
		NodeList tileNodes = articleElement.getElementsByTagName("tile");
		for (int i = 0; i < tileNodes.getLength(); i++) {
			Element tileElement = (Element) tileNodes.item(i);
			Tile tile = new Tile();
			// A missing page means 0; a page that is not an integer makes Integer.parseInt throw
			// NumberFormatException, which is not wrapped in FolioReaderException.
			String page = tileElement.getAttribute("page");
			tile.content = asset(articleRoot, required(tileElement, "content"), page.isEmpty() ? 0 : Integer.parseInt(page));
			// Thumbnails are always read at page 0.
			String thumbnail = tileElement.getAttribute("thumbnail");
			if (!thumbnail.isEmpty()) {
				tile.browseThumbnail = asset(articleRoot, thumbnail, 0);
			}
			tiles.add(tile);
		}
		return tiles;
	}

	/**
	 * Picks the asset kind from the path's extension; page reaches only PdfAsset. E.g.
	 * "art/P1.PDF" with page 3 gives a PdfAsset at root/art/P1.PDF on page 3, while "notes.txt"
	 * throws.
	 */
	private static Asset asset(Uri root, String path, int page) throws FolioReaderException {
		Uri uri = Uri.withAppendedPath(root, path);
		// Locale.US keeps the lowercasing independent of the device locale, whose rules, such as
		// Turkish dotted I, could change the letters.
		String name = path.toLowerCase(Locale.US);
		if (name.endsWith(".pdf")) {
			return new PdfAsset(uri, page);
		} else if (name.endsWith(".html") || name.endsWith(".htm")) {
			return new HtmlAsset(uri);
		} else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
			return new RasterAsset(uri);
		}
		throw new FolioReaderException("Unknown kind of asset: " + path, null);
	}

	/**
	 * Any parser or stream failure becomes a FolioReaderException carrying it as cause; the root
	 * tag is then compared exactly.
	 */
	private static Element parse(InputStream input, String rootName) throws FolioReaderException {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement();
		} catch (Exception e) {
			throw new FolioReaderException("Can't read the manifest", e);
		}
		if (!root.getTagName().equals(rootName)) {
			throw new FolioReaderException("Expected <" + rootName + ">, found <" + root.getTagName() + ">", null);
		}
		return root;
	}

	/**
	 * getAttribute returns "" for both a missing and an empty attribute, so both throw with the
	 * element named, e.g. "<article> lacks folder".
	 */
	private static String required(Element element, String name) throws FolioReaderException {
		String value = element.getAttribute(name);
		if (value.isEmpty()) {
			throw new FolioReaderException("<" + element.getTagName() + "> lacks " + name, null);
		}
		return value;
	}
}
