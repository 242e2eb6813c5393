/*
 * A singleton that saves and loads Folio rows through the DAO that the ORMLite open helper gives
 * for the Folio class, fetched on each call.
 */
package ee.dratera.teadus.persistence;

import com.j256.ormlite.dao.Dao;

import ee.dratera.teadus.model.Folio;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PersistenceManager {

	private final ApplicationOpenHelper _openHelper;

	@Inject
	public PersistenceManager(ApplicationOpenHelper openHelper) {
		_openHelper = openHelper;
	}

	/**
	 * Inserts or updates the folio's row.
	 */
	public void persist(Folio folio) throws SQLException {
		getFolioDao().createOrUpdate(folio);
	}

	/**
	 * The stored rows: each holds the stored columns only.
	 */
	public List<Folio> getFolios() throws SQLException {
		// These rows lack articles, orientations and binding; LibraryModel rebuilds each one from
		// its folder's manifest.
		return getFolioDao().queryForAll();
	}

	private Dao<Folio, String> getFolioDao() throws SQLException {
		return _openHelper.getDao(Folio.class);
	}
}
