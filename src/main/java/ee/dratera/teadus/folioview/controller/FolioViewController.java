/*
 * Builds a drawer layout whose content is a frame holding one ArticleViewController and whose left
 * drawer lists the articles. showArticle is reached from the initial position, a horizontal fling,
 * or the NavigationController's show-article signal, which a table-of-contents click triggers
 * through jumpToArticle. Each call destroys the previous article controller and stores the new
 * index as the folio's scroll position. Later flings and jumps read that position as the current
 * article.
 */
package ee.dratera.teadus.folioview.controller;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import ee.dratera.teadus.content.ContentFactory;
import ee.dratera.teadus.folioview.gesture.FolioViewGestureDetector;
import ee.dratera.teadus.folioview.toc.TocListAdapter;
import ee.dratera.teadus.folioview.toc.TocListView;
import ee.dratera.teadus.folioview.view.FolioDrawerLayout;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.model.ScrollPosition;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.ModificationKey;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

/**
 * Shows one article of the folio at a time, with the table of contents in the left drawer. The
 * folio's scroll position follows the article shown.
 */
public class FolioViewController {

	private final Folio _folio;
	private final Activity _activity;
	private final ContentFactory _contentFactory;
	private final NavigationController _navigationController;
	private final ThreadUtils _threadUtils;
	private final ModificationKey _key;
	private FolioDrawerLayout _drawerLayout;
	private FrameLayout _articleFrame;
	private ArticleViewController _articleController = null;

	private final Signal.Handler<Integer> _showArticleHandler = new Signal.Handler<Integer>() {
		@Override
		public void onDispatch(Integer index) {
			showArticle(index);
		}
	};

	/**
	 * A swipe to the left goes to the next article, to the right the previous one; a right-bound
	 * folio, which starts at its last article, reads the other way.
	 */
	private final GestureDetector.SimpleOnGestureListener _swipeListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Flings at least as vertical as horizontal, or made while the left drawer is visible,
			// are left to other views.
			if (Math.abs(velocityX) <= Math.abs(velocityY) || _drawerLayout.isDrawerVisible(Gravity.LEFT)) {
				return false;
			}
			int step = velocityX < 0 ? 1 : -1;
			// E.g. at index 2, a leftward fling (velocityX < 0) gives step 1: a left-bound folio
			// goes to 3, a right-bound one to 1.
			showArticle(_folio.getScrollPosition().getFocusIndex() + (_folio.isRightBinding() ? -step : step));
			return true;
		}
	};

	public FolioViewController(Folio folio, Activity activity, ContentFactory contentFactory, NavigationController navigationController,
			ThreadUtils threadUtils, ModificationKey key, FolioViewGestureDetector tapDetector) {
		_folio = folio;
		_activity = activity;
		_contentFactory = contentFactory;
		_navigationController = navigationController;
		_threadUtils = threadUtils;
		_key = key;

		_drawerLayout = new FolioDrawerLayout(activity, tapDetector, new GestureDetector(activity, _swipeListener));
		_articleFrame = new FrameLayout(activity);
		// Added without a gravity, the frame is the DrawerLayout's main content; the list added
		// with Gravity.LEFT becomes the drawer.
		_drawerLayout.addView(_articleFrame, new DrawerLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TocListView tocView = new TocListView(activity);
		tocView.setAdapter(new TocListAdapter(activity, folio.getArticles()));
		tocView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				_drawerLayout.closeDrawer(Gravity.LEFT);
				// The adapter lists the articles in folio order, so the clicked position is the
				// article index.
				_navigationController.jumpToArticle(position);
			}
		});
		// 280 dp in pixels, e.g. 560 at a density of 2.0.
		int tocWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, activity.getResources().getDisplayMetrics());
		_drawerLayout.addView(tocView, new DrawerLayout.LayoutParams(tocWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));

		_navigationController.getShowArticleSignal().add(_showArticleHandler);
		int focusIndex = folio.getScrollPosition().getFocusIndex();
		// A folio at its beginning opens on its first article in reading order: with five
		// right-bound articles that is index 4. An empty folio gives -1 or 0, which showArticle
		// ignores.
		if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
			focusIndex = folio.isRightBinding() ? folio.getArticles().size() - 1 : 0;
		}
		showArticle(focusIndex);
	}

	public View getView() {
		return _drawerLayout;
	}

	public void onDestroy() {
		// Unsubscribing comes first, so no show-article dispatch reaches showArticle once the
		// frame is dropped.
		_navigationController.getShowArticleSignal().remove(_showArticleHandler);
		if (_articleController != null) {
			_articleController.onDestroy();
			_articleController = null;
		}
		_drawerLayout.removeAllViews();
		_drawerLayout = null;
		_articleFrame = null;
	}

	/**
	 * Does nothing for an index outside the folio's articles.
	 */
	private void showArticle(int index) {
		if (index < 0 || index >= _folio.getArticles().size()) {
			return;
		}
		if (_articleController != null) {
			// Destroying the old controller detaches it from its article's signal and from its
			// content-ready handler.
			_articleController.onDestroy();
		}
		_articleController = new ArticleViewController(_activity, _folio.getArticles().get(index), _contentFactory, _threadUtils);
		_articleFrame.removeAllViews();
		_articleFrame.addView(_articleController.getView());
		_folio.setScrollPosition(_key, new ScrollPosition(index));
	}
}
