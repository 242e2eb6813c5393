/*
 * An Asset subtype adding nothing but its type; HtmlAssetView loads its URI.
 */
package ee.dratera.teadus.foliomodel;

import android.net.Uri;

public class HtmlAsset extends Asset {

	public HtmlAsset(Uri uri) {
		super(uri);
	}
}
