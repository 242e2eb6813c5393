package ee.dratera.teadus.folioview.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;

public class FolioDrawerLayout extends DrawerLayout {

	public FolioDrawerLayout(Context context) {
		super(context);
	}
}
