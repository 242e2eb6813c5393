/*
 * A folio that is both an ORMLite row of the "folios" table and the in-memory object built from a
 * parsed manifest. Orientations, binding, articles and the parts map exist only in memory. Each
 * setter checks the modification key and signals the property name only when the value actually
 * changes. persist writes the row and then puts this folio into the library model's map.
 */
package ee.dratera.teadus.model;

import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ee.dratera.teadus.foliomodel.SupportedOrientations;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.persistence.PersistenceManager;
import ee.dratera.teadus.utils.ModificationKey;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A publication: its ordered articles and the reading state that is persisted. The articles are
 * read again from the folder's manifest at each start; only the columns below are stored.
 */
@DatabaseTable(tableName = "folios")
public class Folio extends ContentImpl {

	/**
	 * Static, so folios from both constructors share the same pair; both must be injected before
	 * persist is called.
	 */
	@Inject static PersistenceManager _persistenceManager;
	@Inject static LibraryModel _libraryModel;

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _rootUri;
	@DatabaseField
	private String _volumeId;
	@DatabaseField
	private boolean _installed;
	@DatabaseField
	private boolean _viewable;
	@DatabaseField
	private int _scrollFocusIndex = ScrollPosition.BEGINNING.getFocusIndex();

	private SupportedOrientations _supportedOrientations;
	private boolean _rightBinding;
	private List<Article> _articles;
	private Map<String, FolioPart> _partsMap;

	/**
	 * For ORMLite, which reads the stored columns into it; it can't be changed.
	 */
	Folio() {
		super(null);
	}

	public Folio(ModificationKey key, String id, Uri rootUri, SupportedOrientations supportedOrientations, boolean rightBinding, List<Article> articles) {
		super(key);
		_id = id;
		// Kept as a string for the database column; getRootUri parses it again on each call.
		_rootUri = rootUri.toString();
		_supportedOrientations = supportedOrientations;
		_rightBinding = rightBinding;
		// Both collections are wrapped unmodifiable. The parts map keeps article order, and a
		// repeated article id keeps its first position but maps to the later article.
		_articles = Collections.unmodifiableList(articles);
		Map<String, FolioPart> parts = new LinkedHashMap<String, FolioPart>();
		for (Article article : articles) {
			parts.put(article.getId(), article);
		}
		_partsMap = Collections.unmodifiableMap(parts);
	}

	public String getId() {
		return _id;
	}

	public String getLocalStorageId() {
		return _id;
	}

	public Uri getRootUri() {
		return Uri.parse(_rootUri);
	}

	public boolean isViewable() {
		return _viewable;
	}

	public void setViewable(ModificationKey key, boolean viewable) {
		checkKey(key);
		if (_viewable != viewable) {
			_viewable = viewable;
			changed("isViewable");
		}
	}

	public boolean isInstalled() {
		return _installed;
	}

	public void setInstalled(ModificationKey key, boolean installed) {
		checkKey(key);
		if (_installed != installed) {
			_installed = installed;
			changed("isInstalled");
		}
	}

	public String getVolumeId() {
		return _volumeId;
	}

	public void setVolumeId(ModificationKey key, String volumeId) {
		checkKey(key);
		// TextUtils.equals treats two nulls as equal, so clearing an already null volume id
		// signals nothing.
		if (!TextUtils.equals(_volumeId, volumeId)) {
			_volumeId = volumeId;
			changed("volumeId");
		}
	}

	public ScrollPosition getScrollPosition() {
		// A stored -1 returns the shared BEGINNING constant itself, so identity checks against it
		// hold; any other index gets a new object.
		return _scrollFocusIndex == ScrollPosition.BEGINNING.getFocusIndex() ? ScrollPosition.BEGINNING : new ScrollPosition(_scrollFocusIndex);
	}

	public void setScrollPosition(ModificationKey key, ScrollPosition position) {
		checkKey(key);
		if (_scrollFocusIndex != position.getFocusIndex()) {
			_scrollFocusIndex = position.getFocusIndex();
			changed("scrollPosition");
		}
	}

	public boolean isRightBinding() {
		return _rightBinding;
	}

	public SupportedOrientations getSupportedOrientations() {
		return _supportedOrientations;
	}

	public List<Article> getArticles() {
		return _articles;
	}

	public Map<String, FolioPart> getPartsMap() {
		return _partsMap;
	}

	/**
	 * Stores the folio, which then stands in the library in place of any other copy.
	 */
	public void persist() throws SQLException {
		// The row is written first, so if it throws, the map stays unchanged. Putting a different
		// instance under this id dispatches the old folio's removal and then this one's addition.
		_persistenceManager.persist(this);
		_libraryModel.getFolios().put(_id, this);
	}
}
