/*
 * A singleton that holds the manifest reader, modification key and context, so a caller creates a
 * FolioParse from just the folio and the index of the article to parse first. FolioParse's
 * constructor is package-private, so code outside this package goes through here.
 */
package ee.dratera.teadus.library.operation;

import android.content.Context;

import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.utils.ModificationKey;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OperationFactory {

	private final FolioXmlReader _reader;
	private final ModificationKey _key;
	private final Context _context;

	@Inject
	public OperationFactory(FolioXmlReader reader, ModificationKey key, Context context) {
		_reader = reader;
		_key = key;
		_context = context;
	}

	public FolioParse createFolioParse(Folio folio, int focusIndex) {
		return new FolioParse(folio, focusIndex, _reader, _key, _context);
	}
}
