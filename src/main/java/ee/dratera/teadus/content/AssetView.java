package ee.dratera.teadus.content;

import android.content.Context;
import android.view.View;

import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.foliomodel.Asset;
import ee.dratera.teadus.signal.SignalFactory;

public class AssetView extends View implements IContent {

	public AssetView(Context context, Asset asset, Renderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory) {
		super(context);
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public IContentLifecycle getLifecycleDelegate() {
		throw new UnsupportedOperationException("TODO");
	}
}
