package ee.dratera.teadus.foliomodel;

import android.net.Uri;

/**
 * A file of a folio, resolved against the folio's folder.
 */
public abstract class Asset {

	public final Uri uri;

	protected Asset(Uri uri) {
		this.uri = uri;
	}
}
