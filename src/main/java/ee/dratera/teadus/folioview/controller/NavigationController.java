package ee.dratera.teadus.folioview.controller;

import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NavigationController {

	@Inject
	public NavigationController() {
	}

	public void setCurrentFolio(Folio folio) {
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Void> getNewPositionSavedSignal() {
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Void> getNavigatedBackSignal() {
		throw new UnsupportedOperationException("TODO");
	}

	public boolean canGoToPreviousReadingPosition() {
		throw new UnsupportedOperationException("TODO");
	}

	public void goToLastSavedPosition() {
		throw new UnsupportedOperationException("TODO");
	}

	public void gotoLibrary() {
		throw new UnsupportedOperationException("TODO");
	}
}
