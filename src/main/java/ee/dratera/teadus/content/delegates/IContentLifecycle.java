/*
 * Declares a two-value ready state, a getter for it, and calls to add or remove handlers for its
 * changes.
 */
package ee.dratera.teadus.content.delegates;

import ee.dratera.teadus.content.IContent;
import ee.dratera.teadus.signal.Signal;

public interface IContentLifecycle {

	/**
	 * Declared in increasing readiness.
	 */
	enum ReadyState {
		NOT_READY,
		LOADED
	}

	ReadyState getReadyState();

	void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

	void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
