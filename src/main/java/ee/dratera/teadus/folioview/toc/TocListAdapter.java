/*
 * Lists the folio's articles by title, one TocListItemView per row.
 */
package ee.dratera.teadus.folioview.toc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import ee.dratera.teadus.model.Article;

import java.util.List;

/**
 * The folio's articles as TocListItemViews, in folio order.
 */
public class TocListAdapter extends ArrayAdapter<Article> {

	public TocListAdapter(Context context, List<Article> articles) {
		// Resource id 0 is never inflated, because getView builds its own rows.
		super(context, 0, articles);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TocListItemView; anything else is replaced.
		TocListItemView view = convertView instanceof TocListItemView ? (TocListItemView) convertView : new TocListItemView(getContext());
		view.setText(getItem(position).getTitle());
		return view;
	}
}
