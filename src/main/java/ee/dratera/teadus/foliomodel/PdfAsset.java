package ee.dratera.teadus.foliomodel;

import android.net.Uri;

/**
 * One page, counted from 0, of a PDF file.
 */
public class PdfAsset extends Asset {

	public final int pageIndex;

	public PdfAsset(Uri uri, int pageIndex) {
		super(uri);
		this.pageIndex = pageIndex;
	}
}
