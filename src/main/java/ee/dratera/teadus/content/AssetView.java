package ee.dratera.teadus.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ee.dratera.teadus.content.delegates.ContentLifecycleDelegate;
import ee.dratera.teadus.content.delegates.IContentLifecycle;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.foliomodel.Asset;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.signal.SignalFactory;

/**
 * Draws its renderer's bitmap over its whole bounds, sized to the bitmap's shape: LOADED once the
 * renderer is done, with the bitmap or, when it can't be made, empty.
 */
public class AssetView extends View implements IContent {

	private final ContentLifecycleDelegate _lifecycleDelegate;
	private final Paint _paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect _bounds = new Rect();
	private Bitmap _bitmap;

	public AssetView(Context context, final Asset asset, Renderer renderer, final LoadPriority.ContentType contentType, SignalFactory signalFactory) {
		super(context);
		_lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
		renderer.render(new Signal.Handler<Bitmap>() {
			@Override
			public void onDispatch(Bitmap bitmap) {
				DpsLog.v(DpsLogCategory.CONTENT, "%s %s: %s", contentType, bitmap == null ? "failed" : "loaded", asset.uri);
				_bitmap = bitmap;
				requestLayout();
				invalidate();
				_lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.LOADED);
			}
		});
	}

	@Override
	public IContentLifecycle getLifecycleDelegate() {
		return _lifecycleDelegate;
	}

	public boolean hasBitmap() {
		return _bitmap != null;
	}

	/**
	 * As wide as it may be, and as high as its bitmap's shape makes that width.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = _bitmap == null ? 0 : width * _bitmap.getHeight() / _bitmap.getWidth();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (_bitmap != null) {
			_bounds.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(_bitmap, null, _bounds, _paint);
		}
	}
}
