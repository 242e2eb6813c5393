/*
 * An Asset subtype adding nothing; RendererFactory decodes its URI into a bitmap.
 */
package ee.dratera.teadus.foliomodel;

import android.net.Uri;

public class RasterAsset extends Asset {

	public RasterAsset(Uri uri) {
		super(uri);
	}
}
