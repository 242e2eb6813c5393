package ee.dratera.teadus.content;

import android.content.Context;
import android.widget.FrameLayout;

import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.signal.SignalFactory;

public class CrossfadeView extends FrameLayout implements IContent {

	public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView background, AssetView foreground, AssetView viewport, SignalFactory signalFactory, int unused) {
		super(context);
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public IContentLifecycle getLifecycleDelegate() {
		throw new UnsupportedOperationException("TODO");
	}
}
