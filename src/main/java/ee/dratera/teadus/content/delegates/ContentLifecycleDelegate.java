/*
 * Backs the lifecycle of the content views: each delegate starts NOT_READY. setReadyState
 * dispatches the owning view to the registered handlers only when the state actually changes, so
 * repeating a state is silent.
 */
package ee.dratera.teadus.content.delegates;

import ee.dratera.teadus.content.IContent;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.signal.SignalFactory;

/**
 * Holds a content view's ready state and hands the view to its handlers on each change.
 */
public class ContentLifecycleDelegate implements IContentLifecycle {

	private final IContent _content;
	private final Signal<IContent> _readyStateSignal;
	private ReadyState _readyState = ReadyState.NOT_READY;

	public ContentLifecycleDelegate(IContent content, SignalFactory signalFactory) {
		_content = content;
		_readyStateSignal = signalFactory.createSignal();
	}

	@Override
	public ReadyState getReadyState() {
		return _readyState;
	}

	public void setReadyState(ReadyState readyState) {
		// Repeats dispatch nothing: NOT_READY, then LOADED, then LOADED again notifies handlers
		// once. CrossfadeView relies on this when it recomputes its state on every layer change.
		if (_readyState != readyState) {
			// The state is stored before dispatch, so handlers that call getReadyState already see
			// the new value.
			_readyState = readyState;
			_readyStateSignal.dispatch(_content);
		}
	}

	@Override
	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler) {
		_readyStateSignal.add(handler);
	}

	@Override
	public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler) {
		_readyStateSignal.remove(handler);
	}
}
