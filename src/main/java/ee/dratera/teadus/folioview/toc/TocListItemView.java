/*
 * A black 18 sp text row with 16 dp padding on every side.
 */
package ee.dratera.teadus.folioview.toc;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One entry of the table of contents: an article's title.
 */
public class TocListItemView extends TextView {

	public TocListItemView(Context context) {
		super(context);
		// 16 dp converted to pixels for the current screen, e.g. 48 at a density of 3.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		setPadding(padding, padding, padding, padding);
		setTextColor(Color.BLACK);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}
}
