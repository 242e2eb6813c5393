package ee.dratera.teadus.folioview.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;

/**
 * Detects taps in the touch events of the reader's root view for FolioViewGestureListener.
 */
public class FolioViewGestureDetector {

	private final GestureDetector _detector;

	@Inject
	public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
		_detector = new GestureDetector(context, listener);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return _detector.onTouchEvent(event);
	}
}
