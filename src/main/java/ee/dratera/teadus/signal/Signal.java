/*
 * Keeps handlers in copy-on-write collections, so dispatch walks a snapshot while handlers add or
 * remove others. A once-handler is taken out of both collections just before its call; if two
 * dispatches race, only the one whose removal succeeds calls it. A handler removed after the
 * snapshot was taken fails the contains check and is skipped.
 */
package ee.dratera.teadus.signal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands a value to every handler added to it. Handlers added with addOnce are removed before
 * they are called.
 */
public class Signal<T> {

	public interface Handler<T> {
		void onDispatch(T value);
	}

	private final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
	private final Set<Handler<T>> _onceHandlers = new CopyOnWriteArraySet<Handler<T>>();

	public void add(Handler<T> handler) {
		// addIfAbsent registers a handler added twice only once.
		_handlers.addIfAbsent(handler);
	}

	public void addOnce(Handler<T> handler) {
		_onceHandlers.add(handler);
		_handlers.addIfAbsent(handler);
	}

	public void remove(Handler<T> handler) {
		_handlers.remove(handler);
		_onceHandlers.remove(handler);
	}

	public void dispatch(T value) {
		for (Handler<T> handler : _handlers) {
			if (_onceHandlers.remove(handler)) {
				_handlers.remove(handler);
			} else if (!_handlers.contains(handler)) {
				continue;
			}
			handler.onDispatch(value);
		}
	}
}
