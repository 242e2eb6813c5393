/*
 * Builds an article's scrolling tile list once its tiles exist: either at construction, or later
 * when the article signals a "tiles" change, which is moved onto the UI thread. Building turns
 * each tile into content through ContentFactory and hands the list to a ContentReadyHandler, whose
 * listener hides or shows the progress cover. onDestroy detaches from the article and the handler.
 * The _destroyed flag and the non-null handler keep buildTiles from running after it or twice.
 */
package ee.dratera.teadus.folioview.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import ee.dratera.teadus.content.ContentFactory;
import ee.dratera.teadus.content.ContentReadyHandler;
import ee.dratera.teadus.content.IContent;
import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.foliomodel.Tile;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of one article: its tiles one under the other, shown once all are ready. Until then a
 * progress indicator covers them; they stay laid out beneath it so that they can get ready.
 */
public class ArticleViewController {

	private final Context _context;
	private final Article _article;
	private final ContentFactory _contentFactory;
	private final ThreadUtils _threadUtils;
	private final FrameLayout _view;
	private final LinearLayout _tileList;
	private final FrameLayout _progressCover;
	/**
	 * Null until buildTiles has run; once set, it marks the tiles as built.
	 */
	private ContentReadyHandler _contentReadyHandler = null;
	/**
	 * Set by onDestroy, so a buildTiles already posted to the UI thread does nothing.
	 */
	private boolean _destroyed = false;

	/**
	 * The article's tiles may arrive from the folio parse on another thread.
	 */
	private final Signal.Handler<String> _articleChangedHandler = new Signal.Handler<String>() {
		@Override
		public void onDispatch(String property) {
			if ("tiles".equals(property)) {
				_threadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						buildTiles();
					}
				});
			}
		}
	};

	private final ContentReadyHandler.ContentReadyListener _contentReadyListener = new ContentReadyHandler.ContentReadyListener() {
		@Override
		public void onShowContent(Object key) {
			_progressCover.setVisibility(View.GONE);
		}

		@Override
		public void onHideContent(Object key) {
			_progressCover.setVisibility(View.VISIBLE);
		}
	};

	public ArticleViewController(Context context, Article article, ContentFactory contentFactory, ThreadUtils threadUtils) {
		_context = context;
		_article = article;
		_contentFactory = contentFactory;
		_threadUtils = threadUtils;

		_tileList = new LinearLayout(context);
		_tileList.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(_tileList);
		_progressCover = new FrameLayout(context);
		_progressCover.setBackgroundColor(Color.WHITE);
		_progressCover.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		_view = new FrameLayout(context);
		// The cover is added after the scroll view, so FrameLayout draws it above the tiles.
		_view.addView(scrollView);
		_view.addView(_progressCover);

		// Subscribing before checking the tiles means tiles set in between still trigger a build;
		// buildTiles ignores the second call.
		article.getChangedSignal().add(_articleChangedHandler);
		if (article.getTiles() != null) {
			buildTiles();
		}
	}

	public View getView() {
		return _view;
	}

	public void onDestroy() {
		_destroyed = true;
		_article.getChangedSignal().remove(_articleChangedHandler);
		if (_contentReadyHandler != null) {
			_contentReadyHandler.setEnabled(false);
			_contentReadyHandler = null;
		}
		_tileList.removeAllViews();
	}

	private void buildTiles() {
		List<Tile> tiles = _article.getTiles();
		if (_destroyed || _contentReadyHandler != null || tiles == null) {
			return;
		}
		// Tiles are built only once, so the article's later changes no longer matter here.
		_article.getChangedSignal().remove(_articleChangedHandler);
		List<IContent> contentList = new ArrayList<IContent>();
		for (Tile tile : tiles) {
			IContent content = _contentFactory.contentForTile(_article, tile, _context);
			// A tile the factory gives no content for is left out; each content must be a View to
			// join the list.
			if (content != null) {
				contentList.add(content);
				_tileList.addView((View) content);
			}
		}
		_contentReadyHandler = new ContentReadyHandler(_article, contentList, _contentReadyListener,
				IContentLifecycle.ReadyState.LOADED, _threadUtils);
	}
}
