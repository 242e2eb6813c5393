package ee.dratera.teadus.folioview.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;

import ee.dratera.teadus.folioview.gesture.FolioViewGestureDetector;

/**
 * The reader's root: the article with the table of contents in its left drawer. Every touch
 * event is seen by the tap and swipe detectors before the views below get it.
 */
public class FolioDrawerLayout extends DrawerLayout {

	private final FolioViewGestureDetector _tapDetector;
	private final GestureDetector _swipeDetector;

	public FolioDrawerLayout(Context context, FolioViewGestureDetector tapDetector, GestureDetector swipeDetector) {
		super(context);
		_tapDetector = tapDetector;
		_swipeDetector = swipeDetector;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		_tapDetector.onTouchEvent(event);
		_swipeDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
