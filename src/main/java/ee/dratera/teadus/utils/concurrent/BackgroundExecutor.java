/*
 * Adapts the injected scheduled executor service to the plain Executor interface, so callers such
 * as HttpUtils only queue work.
 */
package ee.dratera.teadus.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs its work on the graph's ScheduledExecutorService.
 */
@Singleton
public class BackgroundExecutor implements Executor {

	private final ScheduledExecutorService _executor;

	@Inject
	public BackgroundExecutor(ScheduledExecutorService executor) {
		_executor = executor;
	}

	@Override
	public void execute(Runnable command) {
		_executor.execute(command);
	}
}
