/*
 * Checked error for a folio manifest that can't be read; its cause may be null.
 */
package ee.dratera.teadus.foliomodel.parser;

public class FolioReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public FolioReaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
