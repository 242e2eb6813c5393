package ee.dratera.teadus.folioview.controller;

import android.content.Context;
import android.view.View;

import ee.dratera.teadus.content.ContentFactory;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

/**
 * The view of one article: its tiles one under the other, shown once all are ready.
 */
public class ArticleViewController {

	public ArticleViewController(Context context, Article article, ContentFactory contentFactory, ThreadUtils threadUtils) {
		throw new UnsupportedOperationException("TODO");
	}

	public View getView() {
		throw new UnsupportedOperationException("TODO");
	}

	public void onDestroy() {
		throw new UnsupportedOperationException("TODO");
	}
}
