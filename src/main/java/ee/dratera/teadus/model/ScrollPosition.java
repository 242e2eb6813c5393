package ee.dratera.teadus.model;

/**
 * The article that a folio is scrolled to. BEGINNING is a folio not yet read, whose starting
 * article depends on its binding.
 */
public class ScrollPosition {

	public static final ScrollPosition BEGINNING = new ScrollPosition(-1);

	private final int _focusIndex;

	public ScrollPosition(int focusIndex) {
		_focusIndex = focusIndex;
	}

	public int getFocusIndex() {
		return _focusIndex;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ScrollPosition && ((ScrollPosition) other)._focusIndex == _focusIndex;
	}

	@Override
	public int hashCode() {
		return _focusIndex;
	}
}
