/*
 * Base for one-shot background work. start hands the executor a runnable that calls work unless
 * cancel came first, stores any throwable instead of letting it escape, and then dispatches the
 * operation on the work-done signal from the executor's thread. Handlers tell failure from success
 * with getThrowable and detect cancellation with isCancelled.
 */
package ee.dratera.teadus.library.operation;

import ee.dratera.teadus.signal.Signal;

import java.util.concurrent.Executor;

/**
 * Work that runs once on an executor. The work-done signal is dispatched once when it ends,
 * whether it failed, was cancelled or succeeded.
 */
public abstract class Operation<P> {

	public static class DoubleStartException extends Exception {
		private static final long serialVersionUID = 1L;

		public DoubleStartException() {
			super("The operation was already started");
		}
	}

	private final Signal<Operation<P>> _workDoneSignal = new Signal<Operation<P>>();
	private boolean _started = false;
	private volatile boolean _cancelled = false;
	private volatile Throwable _throwable = null;

	/**
	 * Synchronized so that two threads racing to start can't both pass the check; a second start
	 * throws instead of running work twice.
	 */
	public synchronized void start(Executor executor) throws DoubleStartException {
		if (_started) {
			throw new DoubleStartException();
		}
		_started = true;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A cancel made before the runnable runs skips work entirely, but the done
					// signal is still dispatched.
					if (!_cancelled) {
						work();
					}
				} catch (Throwable t) {
					_throwable = t;
				}
				_workDoneSignal.dispatch(Operation.this);
			}
		});
	}

	public void cancel() {
		_cancelled = true;
	}

	public boolean isCancelled() {
		return _cancelled;
	}

	public Signal<Operation<P>> getWorkDoneSignal() {
		return _workDoneSignal;
	}

	public Throwable getThrowable() {
		return _throwable;
	}

	protected abstract void work() throws Exception;
}
