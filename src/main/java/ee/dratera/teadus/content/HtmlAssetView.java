package ee.dratera.teadus.content;

import android.content.Context;
import android.webkit.WebView;

import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.foliomodel.HtmlAsset;
import ee.dratera.teadus.signal.SignalFactory;
import ee.dratera.teadus.utils.ActivityLifecycleService;

public class HtmlAssetView extends WebView implements IContent {

	public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String anchor, boolean trusted, SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService) {
		super(context);
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public IContentLifecycle getLifecycleDelegate() {
		throw new UnsupportedOperationException("TODO");
	}
}
