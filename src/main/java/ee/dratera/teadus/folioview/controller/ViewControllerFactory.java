package ee.dratera.teadus.folioview.controller;

import android.app.Activity;

import ee.dratera.teadus.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewControllerFactory {

	@Inject
	public ViewControllerFactory() {
	}

	public HudViewController createHudViewController(Activity activity, Folio folio) {
		throw new UnsupportedOperationException("TODO");
	}

	public FolioViewController createFolioController(Folio folio, Activity activity) {
		throw new UnsupportedOperationException("TODO");
	}
}
