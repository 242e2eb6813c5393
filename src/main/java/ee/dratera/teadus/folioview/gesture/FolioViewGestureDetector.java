package ee.dratera.teadus.folioview.gesture;

import javax.inject.Inject;

public class FolioViewGestureDetector {

	@Inject
	public FolioViewGestureDetector() {
	}
}
