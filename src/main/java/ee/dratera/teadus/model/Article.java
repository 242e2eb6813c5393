package ee.dratera.teadus.model;

import android.content.Context;
import android.net.Uri;

import ee.dratera.teadus.foliomodel.Tile;
import ee.dratera.teadus.utils.ModificationKey;

import java.util.List;

import javax.inject.Inject;

/**
 * An article of a folio. Its tiles are null until the folio parse has read its manifest.
 */
public class Article extends FolioPart {

	// Dagger's static injection of this class needs one injected field.
	@Inject static Context _context;

	private final String _title;
	private final Uri _rootUri;
	private final boolean _trustedContent;
	private String _namedAnchor;
	private List<Tile> _tiles = null;

	public Article(ModificationKey key, String id, String title, Uri rootUri, String namedAnchor, boolean trustedContent) {
		super(key, id);
		_title = title;
		_rootUri = rootUri;
		_namedAnchor = namedAnchor;
		_trustedContent = trustedContent;
	}

	public String getLocalStorageId() {
		return getId();
	}

	public String getTitle() {
		return _title;
	}

	public Uri getRootUri() {
		return _rootUri;
	}

	public boolean isTrustedContent() {
		return _trustedContent;
	}

	/**
	 * The anchor to scroll to, handed out once.
	 */
	public synchronized String getAndResetNamedAnchor() {
		String anchor = _namedAnchor;
		_namedAnchor = null;
		return anchor;
	}

	public synchronized List<Tile> getTiles() {
		return _tiles;
	}

	public void setTiles(ModificationKey key, List<Tile> tiles) {
		checkKey(key);
		synchronized (this) {
			_tiles = tiles;
		}
		changed("tiles");
	}
}
