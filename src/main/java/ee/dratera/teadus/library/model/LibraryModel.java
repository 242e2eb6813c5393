/*
 * Builds the in-memory library once, at construction. Each stored folio row is loaded from the
 * database, its folder's Folio.xml is parsed into a full Folio, the row's reading state is copied
 * onto it, and the folio is put into a signaling map keyed by folio id. Folio.persist later puts
 * into this same map, so listeners on its add and remove signals see folios stored after start-up
 * too.
 */
package ee.dratera.teadus.library.model;

import android.content.Context;
import android.net.Uri;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.persistence.PersistenceManager;
import ee.dratera.teadus.signal.collection.SignalingHashMap;
import ee.dratera.teadus.signal.collection.SignalingMap;
import ee.dratera.teadus.utils.ModificationKey;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library's folios by id: the persisted folios, each read again from its folder, and those
 * persisted since.
 */
@Singleton
public class LibraryModel {

	private final SignalingMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();

	@Inject
	public LibraryModel(PersistenceManager persistenceManager, FolioXmlReader folioXmlReader, ModificationKey key, Context context) {
		try {
			for (Folio stored : persistenceManager.getFolios()) {
				Uri root = stored.getRootUri();
				try {
					InputStream input = context.getContentResolver().openInputStream(Uri.withAppendedPath(root, "Folio.xml"));
					try {
						Folio folio = folioXmlReader.readTopLevelFolioXml(input, root);
						// A stored row holds only the persisted columns, so installed, viewable,
						// volume and scroll state are copied from the row onto the freshly parsed
						// folio.
						folio.setInstalled(key, stored.isInstalled());
						folio.setViewable(key, stored.isViewable());
						folio.setVolumeId(key, stored.getVolumeId());
						folio.setScrollPosition(key, stored.getScrollPosition());
						_folios.put(folio.getId(), folio);
					} finally {
						input.close();
					}
				} catch (Exception e) {
					// A folio whose manifest can't be opened or parsed is logged and skipped, and
					// the loop goes on with the next row.
					DpsLog.e(DpsLogCategory.LIBRARY, e, "Can't read the stored folio %s", stored.getId());
				}
			}
		} catch (Exception e) {
			// A failure outside one folio's read, such as the row query, ends the loop here;
			// folios already put stay in the map.
			DpsLog.e(DpsLogCategory.DATABASE, e);
		}
	}

	public SignalingMap<String, Folio> getFolios() {
		return _folios;
	}
}
