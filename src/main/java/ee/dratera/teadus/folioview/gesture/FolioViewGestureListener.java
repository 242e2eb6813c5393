package ee.dratera.teadus.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands a confirmed single tap to the unhandled listener when no clickable view under the root
 * lies at the tap.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	private View _root = null;
	private GestureDetector.OnDoubleTapListener _unhandledListener = null;

	@Inject
	public FolioViewGestureListener() {
	}

	public void setRoot(View root) {
		_root = root;
	}

	public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		_unhandledListener = listener;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (_root == null || _unhandledListener == null) {
			return false;
		}
		int[] rootLocation = new int[2];
		_root.getLocationOnScreen(rootLocation);
		// The detector is fed with the root's events, so the tap is in the root's coordinates.
		if (isHandledBelow(_root, rootLocation[0] + (int) e.getX(), rootLocation[1] + (int) e.getY())) {
			return false;
		}
		return _unhandledListener.onSingleTapConfirmed(e);
	}

	private static boolean isHandledBelow(View view, int screenX, int screenY) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int[] location = new int[2];
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				child.getLocationOnScreen(location);
				if (child.isShown() && screenX >= location[0] && screenX < location[0] + child.getWidth()
						&& screenY >= location[1] && screenY < location[1] + child.getHeight()
						&& (child.isClickable() || child.isLongClickable() || isHandledBelow(child, screenX, screenY))) {
					return true;
				}
			}
		}
		return false;
	}
}
