package ee.dratera.teadus.folioview.toc;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

/**
 * The table of contents in the reader's drawer.
 */
public class TocListView extends ListView {

	public TocListView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
	}
}
