package ee.dratera.teadus.content;

import android.content.Context;
import android.widget.FrameLayout;

import ee.dratera.teadus.content.delegates.ContentLifecycleDelegate;
import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.signal.SignalFactory;

/**
 * Stacks a tile's layers: the background shows until the foreground has its bitmap, then the
 * foreground with the viewport layer on top. It is LOADED once it has something to show: the
 * background's bitmap, or the foreground done, even when that failed.
 */
public class CrossfadeView extends FrameLayout implements IContent {

	private final ContentLifecycleDelegate _lifecycleDelegate;
	private final AssetView _background;
	private final AssetView _foreground;
	private final AssetView _viewport;

	public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView background, AssetView foreground, AssetView viewport, SignalFactory signalFactory, int unused) {
		super(context);
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
		_background = background;
		_foreground = foreground;
		_viewport = viewport;
		// The foreground stays visible, drawing nothing until it has loaded, so that it can draw.
		for (AssetView layer : new AssetView[] {background, foreground, viewport}) {
			if (layer != null) {
				addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		Signal.Handler<IContent> layerHandler = new Signal.Handler<IContent>() {
			@Override
			public void onDispatch(IContent content) {
				updateLayers();
			}
		};
		foreground.getLifecycleDelegate().addReadyToDisplayHandler(layerHandler);
		if (background != null) {
			background.getLifecycleDelegate().addReadyToDisplayHandler(layerHandler);
		}
		updateLayers();
	}

	@Override
	public IContentLifecycle getLifecycleDelegate() {
		return _lifecycleDelegate;
	}

	private void updateLayers() {
		boolean loaded = _foreground.hasBitmap();
		if (_background != null) {
			_background.setVisibility(loaded ? GONE : VISIBLE);
		}
		if (_viewport != null) {
			_viewport.setVisibility(loaded ? VISIBLE : GONE);
		}
		boolean ready = _foreground.getLifecycleDelegate().getReadyState() == IContentLifecycle.ReadyState.LOADED
				|| (_background != null && _background.hasBitmap());
		_lifecycleDelegate.setReadyState(ready ? IContentLifecycle.ReadyState.LOADED : IContentLifecycle.ReadyState.NOT_READY);
	}
}
