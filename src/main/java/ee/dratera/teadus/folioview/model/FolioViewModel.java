/*
 * Holds the folio being read and the orientation last set. Each change of folio is signalled with
 * the old and new folio; the orientation is stored without any signal.
 */
package ee.dratera.teadus.folioview.model;

import ee.dratera.teadus.foliomodel.SupportedOrientations;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.model.Orientation;
import ee.dratera.teadus.signal.ChangeSignalMessage;
import ee.dratera.teadus.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio that the reader shows and the orientation it was shown in.
 */
@Singleton
public class FolioViewModel {

	private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal = new Signal<ChangeSignalMessage<Folio>>();
	private Folio _currentFolio = null;
	private Orientation _currentOrientation = null;

	@Inject
	public FolioViewModel() {
	}

	public Folio getCurrentFolio() {
		return _currentFolio;
	}

	public void setCurrentFolio(Folio folio) {
		Folio oldFolio = _currentFolio;
		// Setting the same folio, compared by identity, dispatches nothing; null is allowed and
		// yields a change message to or from null.
		if (oldFolio != folio) {
			_currentFolio = folio;
			_currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
		}
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
		return _currentFolioChangedSignal;
	}

	public Orientation getCurrentOrientation() {
		return _currentOrientation;
	}

	public void setCurrentOrientation(Orientation orientation) {
		_currentOrientation = orientation;
	}

	/**
	 * The current folio's supported orientations; NONE when there is no folio or it gives none.
	 */
	public SupportedOrientations getOrientationToRequest() {
		SupportedOrientations orientations = _currentFolio == null ? null : _currentFolio.getSupportedOrientations();
		return orientations == null ? SupportedOrientations.NONE : orientations;
	}
}
