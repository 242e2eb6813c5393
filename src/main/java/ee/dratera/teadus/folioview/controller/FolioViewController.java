package ee.dratera.teadus.folioview.controller;

import android.view.View;

public class FolioViewController {

	public View getView() {
		throw new UnsupportedOperationException("TODO");
	}

	public void onDestroy() {
		throw new UnsupportedOperationException("TODO");
	}
}
