package ee.dratera.teadus.folioview.controller;

import android.app.Activity;
import android.content.Intent;

import ee.dratera.teadus.LibraryActivity;
import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.signal.Signal;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Moves the reader between articles and keeps the back stack of the reading positions left by
 * jumps. The folio view shows the article index that getShowArticleSignal hands out.
 */
@Singleton
public class NavigationController {

	private final Signal<Void> _newPositionSavedSignal = new Signal<Void>();
	private final Signal<Void> _navigatedBackSignal = new Signal<Void>();
	private final Signal<Integer> _showArticleSignal = new Signal<Integer>();
	private final Deque<Integer> _savedPositions = new ArrayDeque<Integer>();
	private Folio _folio = null;

	@Inject
	public NavigationController() {
	}

	/**
	 * Another folio starts with an empty back stack.
	 */
	public void setCurrentFolio(Folio folio) {
		if (folio != _folio) {
			_folio = folio;
			_savedPositions.clear();
		}
	}

	public Signal<Void> getNewPositionSavedSignal() {
		return _newPositionSavedSignal;
	}

	public Signal<Void> getNavigatedBackSignal() {
		return _navigatedBackSignal;
	}

	public Signal<Integer> getShowArticleSignal() {
		return _showArticleSignal;
	}

	public boolean canGoToPreviousReadingPosition() {
		return !_savedPositions.isEmpty();
	}

	/**
	 * Saves the article being left, then shows the one at index.
	 */
	public void jumpToArticle(int index) {
		int current = _folio.getScrollPosition().getFocusIndex();
		if (index != current) {
			_savedPositions.push(current);
			_showArticleSignal.dispatch(index);
			_newPositionSavedSignal.dispatch(null);
		}
	}

	public void goToLastSavedPosition() {
		if (!_savedPositions.isEmpty()) {
			_showArticleSignal.dispatch(_savedPositions.pop());
			_navigatedBackSignal.dispatch(null);
		}
	}

	public void gotoLibrary() {
		Activity activity = MainApplication.getCurrentActivity();
		if (activity != null) {
			activity.startActivity(new Intent(activity, LibraryActivity.class));
			activity.finish();
		} else {
			DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot go to the library because the currentActivity is null");
		}
	}
}
