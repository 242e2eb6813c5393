package ee.dratera.teadus.content;

import android.graphics.Bitmap;

import ee.dratera.teadus.signal.Signal;

/**
 * Makes the bitmap of one layer of a tile off the main thread; the handler gets it on the UI
 * thread, or null when it cannot be made.
 */
public interface Renderer {

	void render(Signal.Handler<Bitmap> handler);
}
