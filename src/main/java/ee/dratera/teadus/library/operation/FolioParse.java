/*
 * An operation that parses each article's manifest from the article's folder through the content
 * resolver and stores the resulting tiles on the article with the modification key. Each setTiles
 * call dispatches the article's "tiles" change on the executor's thread. If any manifest fails to
 * open or parse, the exception ends the whole parse, and Operation records it as the throwable;
 * articles already done keep their tiles.
 */
package ee.dratera.teadus.library.operation;

import android.content.Context;
import android.net.Uri;

import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.utils.ModificationKey;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads each article's manifest and fills the article's tiles, the one at the focus index first.
 */
public class FolioParse extends Operation<FolioParse.Progress> {

	public static class Progress {
	}

	private final Folio _folio;
	private final int _focusIndex;
	private final FolioXmlReader _reader;
	private final ModificationKey _key;
	private final Context _context;

	FolioParse(Folio folio, int focusIndex, FolioXmlReader reader, ModificationKey key, Context context) {
		_folio = folio;
		_focusIndex = focusIndex;
		_reader = reader;
		_key = key;
		_context = context;
	}

	public String getFolioId() {
		return _folio.getId();
	}

	@Override
	protected void work() throws Exception {
		// getArticles returns an unmodifiable list, so the reordering works on a copy.
		List<Article> order = new ArrayList<Article>(_folio.getArticles());
		// Index 0 already leads, and an out-of-range index keeps the order as it is. For example,
		// with articles A, B, C, D and focus 2, the order becomes C, A, B, D.
		if (_focusIndex > 0 && _focusIndex < order.size()) {
			order.add(0, order.remove(_focusIndex));
		}
		for (Article article : order) {
			if (isCancelled()) {
				return;
			}
			Uri manifest = Uri.withAppendedPath(article.getRootUri(), FolioXmlReader.ARTICLE_MANIFEST);
			InputStream input = _context.getContentResolver().openInputStream(manifest);
			try {
				article.setTiles(_key, _reader.readArticleXml(input, article.getRootUri()));
			} finally {
				input.close();
			}
		}
	}
}
