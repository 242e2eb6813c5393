package ee.dratera.teadus.folioview.controller;

public class HudViewController {

	public void showHud() {
		throw new UnsupportedOperationException("TODO");
	}

	public void hideHud() {
		throw new UnsupportedOperationException("TODO");
	}

	public boolean hudIsVisible() {
		throw new UnsupportedOperationException("TODO");
	}

	public void startHudTimer() {
		throw new UnsupportedOperationException("TODO");
	}
}
