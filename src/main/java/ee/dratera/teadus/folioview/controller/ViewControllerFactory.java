/*
 * Creates the reader's HUD and folio view controllers, handing them the shared services injected
 * into its fields.
 */
package ee.dratera.teadus.folioview.controller;

import android.app.Activity;

import ee.dratera.teadus.content.ContentFactory;
import ee.dratera.teadus.folioview.gesture.FolioViewGestureDetector;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.utils.ModificationKey;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewControllerFactory {

	/**
	 * Filled by field injection after the empty constructor runs, so they are still null inside
	 * the constructor.
	 */
	@Inject ContentFactory _contentFactory;
	@Inject NavigationController _navigationController;
	@Inject ThreadUtils _threadUtils;
	@Inject ModificationKey _key;
	@Inject FolioViewGestureDetector _gestureDetector;

	@Inject
	public ViewControllerFactory() {
	}

	public HudViewController createHudViewController(Activity activity, Folio folio) {
		return new HudViewController(activity, _threadUtils);
	}

	/**
	 * Each call gives a new controller subscribed to the singleton NavigationController's signal;
	 * its onDestroy removes that subscription.
	 */
	public FolioViewController createFolioController(Folio folio, Activity activity) {
		return new FolioViewController(folio, activity, _contentFactory, _navigationController, _threadUtils, _key, _gestureDetector);
	}
}
