/*
 * Implements the method-less DownloadManager; its constructor takes the application but keeps
 * nothing.
 */
package ee.dratera.teadus.library.operation;

import ee.dratera.teadus.MainApplication;

public class StackDownloadManager implements DownloadManager {

	public StackDownloadManager(MainApplication application) {
	}
}
