/*
 * Declares an interface with no methods; StackDownloadManager implements it.
 */
package ee.dratera.teadus.library.operation;

public interface DownloadManager {
}
