/*
 * Opens a folio for reading and keeps the screen in step with it. onCreate resolves the folio from
 * the intent extras and locks the orientation the folio supports. If the device is already in that
 * orientation, it builds the folio view, wires tap handling and navigation signals, and starts a
 * background lazy parse at the reading position. Otherwise it waits for the rotation to recreate
 * the activity. _folioParseOperation is shared between the UI thread and the parse-completion
 * handler under a lock. Handlers added in onCreate are removed in onDestroy, and onResume and
 * onConfigurationChanged recreate the activity when the laid-out orientation no longer matches the
 * device.
 */
package ee.dratera.teadus.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.common.io.Closeables;

import ee.dratera.teadus.MainApplication;
import ee.dratera.teadus.R;
import ee.dratera.teadus.content.ContentFactory;
import ee.dratera.teadus.content.MediaPlaybackManager;
import ee.dratera.teadus.content.RendererFactory;
import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.foliomodel.SupportedOrientations;
import ee.dratera.teadus.foliomodel.parser.FolioReaderException;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.folioview.controller.FolioViewController;
import ee.dratera.teadus.folioview.controller.HudViewController;
import ee.dratera.teadus.folioview.controller.NavigationController;
import ee.dratera.teadus.folioview.controller.ViewControllerFactory;
import ee.dratera.teadus.folioview.gesture.FolioViewGestureDetector;
import ee.dratera.teadus.folioview.gesture.FolioViewGestureListener;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.folioview.view.FolioDrawerLayout;
import ee.dratera.teadus.image.BitmapFactory;
import ee.dratera.teadus.image.BitmapPool;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.library.operation.FolioParse;
import ee.dratera.teadus.library.operation.Operation;
import ee.dratera.teadus.library.operation.OperationFactory;
import ee.dratera.teadus.model.Article;
import ee.dratera.teadus.model.ContentImpl;
import ee.dratera.teadus.model.Folio;
import ee.dratera.teadus.model.FolioPart;
import ee.dratera.teadus.model.Orientation;
import ee.dratera.teadus.model.ScrollPosition;
import ee.dratera.teadus.pdf.PdfManager;
import ee.dratera.teadus.persistence.PersistenceManager;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.DeviceUtils;
import ee.dratera.teadus.utils.DpsActivity;
import ee.dratera.teadus.utils.ModificationKey;
import ee.dratera.teadus.utils.StorageLocation;
import ee.dratera.teadus.utils.StorageUtils;
import ee.dratera.teadus.utils.concurrent.BackgroundExecutor;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

public class FolioActivity extends DpsActivity {

	@Inject DeviceUtils _deviceUtils;
	@Inject NavigationController _navigationController;
	@Inject ContentFactory _contentFactory;
	@Inject FolioXmlReader _folioXmlReader;
	@Inject ViewControllerFactory _controllerFactory;
	@Inject LibraryModel _libraryModel;
	@Inject OperationFactory _operationFactory;
	@Inject BackgroundExecutor _executor;
	@Inject FolioViewModel _viewModel;
	@Inject RendererFactory _rendererFactory;
	@Inject BitmapFactory _bitmapFactory;
	@Inject BitmapPool _bitmapPool;
	@Inject PdfManager _pdfManager;
	@Inject MediaPlaybackManager _mediaPlaybackManager;
	@Inject PersistenceManager _persistenceManager;
	@Inject ThreadUtils _threadUtils;
	@Inject StorageUtils _storageUtils;
	@Inject FolioViewGestureDetector _gestureDetector;
	@Inject FolioViewGestureListener _gestureListener;
	
	//UI Controllers
	private FolioViewController _folioViewController;
	private HudViewController _hudController;
		
	/**
	 * Guards _folioParseOperation, which onCreate and onDestroy touch on the UI thread while the
	 * completion handler may run on the executor's thread.
	 */
	private final Object _folioParseOperationLock = new Object();
	/**
	 * The parse in flight, or null when none is running. It is cleared on completion, cancellation
	 * or destroy, so at most one parse is referenced at a time.
	 */
	private FolioParse _folioParseOperation;
	
	/**
	 * Registered with addOnce, so it runs once per parse operation. It clears the shared reference
	 * before reporting so that onDestroy does not cancel an operation that has already finished.
	 */
	private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler = 
		new Signal.Handler<Operation<FolioParse.Progress>>() {
		
		@Override
		public void onDispatch(Operation<FolioParse.Progress> op) {
			
			String folioId = null;
			synchronized (_folioParseOperationLock) {
				if (_folioParseOperation != null) {
					folioId = _folioParseOperation.getFolioId();
				}
				_folioParseOperation = null;
			}
			// folioId stays null if onDestroy cleared the reference first, which is why the log
			// falls back to "<unknown>".
			DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!", folioId == null ? "<unknown>" : folioId);
			
			Throwable t = op.getThrowable();
			// Only a failed parse closes the activity; a successful one needs no further action
			// here.
			if (t != null) {
				postParseError(t);
			}
		}
	};
		
	private MenuItem _backButton = null;
	/**
	 * Set in onCreate when the device orientation contradicts the one being locked. While true, no
	 * view is built and the navigation handlers are never added, which is why onDestroy checks it
	 * before removing them.
	 */
	private boolean _activityNeedsRotation = false;
	/**
	 * The drawer layout root from the folio controller. It stays null when the view was not built,
	 * so toggleToc guards against that.
	 */
	private FolioDrawerLayout _contentView = null; 
	
	public FolioActivity() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//make sure we received the info we need and that it is viewable
		Bundle extras = getIntent().getExtras();
		Folio folio = getFolioFromExtras(extras);
		// A folio that is missing or not viewable goes to the else branch, which logs and finishes
		// without building anything.
		if (folio != null && folio.isViewable()) {
			_viewModel.setCurrentFolio(folio);
			// Closes the activity when the folio's storage volume disappears or can no longer be
			// written.
			_storageChangedHandler = new Signal.Handler<Void>() {

				@Override
				public void onDispatch(Void v) {
					
					Folio folio = _viewModel.getCurrentFolio();
					if (folio != null) {
						StorageLocation loc = _storageUtils.getLocation(folio.getVolumeId());
						if (loc == null || !loc.canWrite()) {
							DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Storage location removed");
							finish();
						}
					}
				}
			}; 
			_storageUtils.getStorageChangedSignal().add(_storageChangedHandler);
			
			_hudController = _controllerFactory.createHudViewController(this, folio);
			// The HUD starts hidden and is toggled by single taps.
			_hudController.hideHud();
			
			SupportedOrientations requestedOrientation = _viewModel.getOrientationToRequest();
			// NONE means the folio supports no orientation usable here, so the activity shows a
			// toast and closes.
			if (requestedOrientation == SupportedOrientations.NONE) {
				DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.folio_viewable_failed_toast));
				finish();
			}
			else {
				// Example: with PORTRAIT_ONLY and a landscape device, needsRotation becomes true.
				// Any other requested value keeps it false, because the device can stay as it is.
				Orientation deviceOrientation = _deviceUtils.getCurrentOrientation();
				if (requestedOrientation == SupportedOrientations.PORTRAIT_ONLY) {
					_activityNeedsRotation = deviceOrientation == Orientation.LANDSCAPE;
				} else if (requestedOrientation == SupportedOrientations.LANDSCAPE_ONLY) {
					_activityNeedsRotation = deviceOrientation == Orientation.PORTRAIT;
				} 
				
				// The orientation is locked before deciding whether to build the view, so when a
				// rotation is needed the system rotates and the activity is recreated in the right
				// orientation.
				_deviceUtils.setRequestedOrientation(this, requestedOrientation, true);
				if (!_activityNeedsRotation) {
					//parse folio
					setVolumeControlStream(AudioManager.STREAM_MUSIC);					
					_navigationController.setCurrentFolio(folio);
					_navigationController.getNewPositionSavedSignal().add(_backStackSavedHandler);
					_navigationController.getNavigatedBackSignal().add(_navigatedBackHandler);
					
					_folioViewController = _controllerFactory.createFolioController(folio, this);
					_contentView = (FolioDrawerLayout) _folioViewController.getView();
					setContentView(_contentView);
					// Records the orientation the view was laid out for. shouldRecreate compares
					// it with the device orientation later.
					_viewModel.setCurrentOrientation(deviceOrientation);
					
					//add a gesture listener to register single taps that are not handled higher in the 
					//view hierarchy. This would be the case where the user has tapped out of the toc view.
					_gestureListener.setRoot(_contentView);
					_gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

						@Override
						public boolean onSingleTapConfirmed(MotionEvent e) {
							// hide the keyboard and clear the focus from the focused view
							InputMethodManager imm = (InputMethodManager) FolioActivity.this
									.getSystemService(INPUT_METHOD_SERVICE);
							View focused = getCurrentFocus();
							if (focused != null) {
								imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
								focused.clearFocus();
							}
							// Returns true whenever a HUD controller exists to toggle, which tells
							// the detector the tap was consumed.
							boolean handled = false;
							//toggle visibility of the hud view
							if (_hudController != null) {
								if (_hudController.hudIsVisible()) {
									_hudController.hideHud();
								}
								else {
									_hudController.showHud();
								}
								handled = true;
							}
							return handled;
						}

						@Override
						public boolean onDoubleTapEvent(MotionEvent e) {
							return false;
						}

						@Override
						public boolean onDoubleTap(MotionEvent e) {
							//this is empty, because we handle double tap in the view hierarchy.
							//it's here only so that the detector knows the difference between single 
							//tap and double tap.
							return false;
						}
						
					});
					
					String folioId = folio.getId();
					final int focusIndex;
					// Example: a right-bound folio with 10 articles and no saved position starts
					// at index 9; a left-bound one starts at 0.
					if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
						//if the scroll position of the folio is not defined, then we start at the starting article.
						//when the folio binding is RIGHT, the starting article is the last article. When the folio
						//binding is LEFT, the starting article is the first article.
						focusIndex = folio.isRightBinding() ? folio.getArticles().size() - 1 : 0;
					}
					else {
						focusIndex = folio.getScrollPosition().getFocusIndex();
					}
					// Any earlier parse is cancelled before a new one replaces it, so only one
					// lazy parse runs for this activity.
					synchronized(_folioParseOperationLock) {
						if (_folioParseOperation != null) {
							_folioParseOperation.cancel();
							_folioParseOperation = null;
						}
						_folioParseOperation = _operationFactory.createFolioParse(folio, focusIndex);
						_folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);
						DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);
						try {
							// A second start on the same operation is only logged; the parse that
							// is already running goes on.
							_folioParseOperation.start(_executor);
						} catch (Operation.DoubleStartException e) {
							DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
						}
					}
				}
			}
		} else {
			DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
			finish();
		}
		
	}
	
	/**
	 * _hudController is assigned in onCreate only for a viewable folio; when the folio is not
	 * found, onCreate has already finished the activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		_hudController.hideHud();
		
		// Recreate the activity when the screen is on and unlocked but the displayed folio
		// orientation no longer matches the device orientation.
		if (shouldRecreate()) {
			recreateActivity();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onConfigurationChanged()", getClass().getSimpleName(), Integer.toHexString(hashCode()));
		super.onConfigurationChanged(newConfig);

		if (shouldRecreate()) {
			recreateActivity();
		}
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Persists the folio on the background executor so the database write does not block the
		// UI thread during pause; a failure is only logged.
		final Folio folio = _viewModel.getCurrentFolio();
		if (folio != null) {
			
			//Persist folio instance
			_executor.execute(new Runnable() {
				
				@Override
				public void run() {
					
					DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s", folio.getId());
					try {
						folio.persist();
					} catch (SQLException e) {
						DpsLog.e(DpsLogCategory.DATABASE, e);					
					}
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any unfinished parse under the same lock as the completion handler, so the two
		// never act on a stale reference.
		synchronized (_folioParseOperationLock) {
			if (_folioParseOperation != null) {
				_folioParseOperation.cancel();
				_folioParseOperation = null;
			}
		}
		
		if (_folioViewController != null) {
			_folioViewController.onDestroy();
			_folioViewController = null;
		}
		
		_rendererFactory.releaseResources();
		_bitmapFactory.releaseResources(false);
		// Clears the view model's folio and orientation so they are no longer tied to this
		// activity once it is destroyed.
		_viewModel.setCurrentFolio(null);
		_viewModel.setCurrentOrientation(null);
		// The navigation handlers were added only when no rotation was needed, so they are removed
		// under the same condition.
		if (!_activityNeedsRotation) {
			_navigationController.getNewPositionSavedSignal().remove(_backStackSavedHandler);
			_navigationController.getNavigatedBackSignal().remove(_navigatedBackHandler);
		}
		_storageUtils.getStorageChangedSignal().remove(_storageChangedHandler);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when the folio view exists; while waiting for rotation, the
		// menu stays empty.
		if (_folioViewController != null) {
			getMenuInflater().inflate(R.menu.folio, menu);
			
			menu.removeItem(R.id.mi_about);
			_backButton = menu.findItem(R.id.mi_back);
			// The back item starts visible only if there is a saved reading position to return to.
			// The signal handlers below update it afterwards.
			_backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());	
			
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				_navigationController.gotoLibrary();
				break;
			case R.id.mi_about:
				showAboutDialog();
				break;
			case R.id.mi_back:
				_navigationController.goToLastSavedPosition();
				break;
			case R.id.mi_index:
				toggleToc();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onNewIntent()", getClass().getSimpleName(), Integer.toHexString(hashCode()));
		Bundle extras = intent.getExtras();
		Folio folio = getFolioFromExtras(extras);
		// The activity is recreated with the new intent when it names a different folio object
		// (compared by reference) or when the "isResetActivity" flag is set. Otherwise the intent
		// is ignored.
		boolean isResetActivity = extras != null && extras.getBoolean("isResetActivity");
		if ((folio != null && folio != _viewModel.getCurrentFolio()) || isResetActivity) {
			// recreate the activity to show the new folio or to reset it
			setIntent(intent);			
			recreate();
		}
	}
	
	private Folio getFolioFromExtras(Bundle extras) {
		Folio folio = null;
		if (extras == null) {
			DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are required to start the folio activity");
		}
		else {
			String folioId = extras.getString("folioId");
			if (folioId != null) {
				folio = _libraryModel.getFolios().get(folioId);
			}
			else {
				Object obj = extras.get("folio_dir");
				if (obj == null) {
					DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
				}
				else {
					// the scheme extra is read as an Object to avoid a cast exception
					String scheme = "file";
					Object schemeObj = extras.get("folio_scheme");
					if (schemeObj instanceof String) {
						scheme = (String) schemeObj;
					}
					
					Object manifestObj = extras.get("folio_manifest");
					String manifest = "Folio.xml";
					if (manifestObj instanceof String) {
						manifest = (String) manifestObj;
					}
					
					// the root directory is read as an Object, but we know it should be an Uri...
					Uri uri = null;
					if (obj instanceof Uri) {
						uri = (Uri) obj;
					} else {
						uri = Uri.parse(scheme + "://" + obj.toString());
					}
					
					Uri folioXmlUri = Uri.withAppendedPath(uri, manifest);
					InputStream folioInput = null;
					Context context = getApplicationContext();
					try {
						folioInput = context.getContentResolver().openInputStream(folioXmlUri);
						folio = _folioXmlReader.readTopLevelFolioXml(folioInput, uri);
						
						try {
							
							//make installed, viewable, and in the internal volume
							Field field = ContentImpl.class.getDeclaredField("modificationKey");
							field.setAccessible(true);
							ModificationKey key = (ModificationKey) field.get(folio);
							folio.setInstalled(key, true);
							folio.setViewable(key, true);
							folio.setVolumeId(key, "internal");
							for (String id : folio.getPartsMap().keySet()) {
								FolioPart part = folio.getPartsMap().get(id);
								part.setInstalled(key, true);
							}
							
						} catch (Exception e) {
							DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
							folio = null;
						}
					} catch (FolioReaderException e) {
						folio = null;
					} catch (FileNotFoundException e) {
						DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
						folio = null;
					} finally {
						// Closes the stream whether parsing succeeded or not. Guava's closeQuietly
						// also accepts a null stream left by a failed open.
						Closeables.closeQuietly(folioInput);
					}
				}
			}
		}
		return folio;
	}

	/**
	 * The parse handler can run off the UI thread, so the toast and finish are posted to the UI
	 * thread.
	 */
	private void postParseError(final Throwable throwable) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DpsLog.toast(DpsLogCategory.FOLIO_VIEW, FolioActivity.this.getString(R.string.folio_viewable_failed_toast));
				finish();
			}
		});
	}
	
	/**
	 * Runs on the UI thread because the menu item can only be changed there. It shows the back
	 * item once a position has been saved.
	 */
	private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>() {
		@Override
		public void onDispatch(Void signalArg) {
			_threadUtils.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (_backButton != null && !_backButton.isVisible()) {
						_backButton.setVisible(true);
					}
				}
			});
		}
	};
	/**
	 * Hides the back item once no earlier reading position remains, and restarts the HUD timer on
	 * the UI thread.
	 */
	private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>() {

		@Override
		public void onDispatch(Void signalArg) {
			_threadUtils.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (_backButton != null && !_navigationController.canGoToPreviousReadingPosition()) {
						_backButton.setVisible(false);
					}
					//after pressing 'back', restart hud timer
					_hudController.startHudTimer();
				}
			});
		}
	};
	private Signal.Handler<Void> _storageChangedHandler = null;
	
	/*
	 * Restore full screen when the window regains focus while the hud is hidden.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Returning to focus with the HUD hidden puts the window back into full-screen mode.
		if (hasFocus && !_hudController.hudIsVisible()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	private void showAboutDialog() {
		
		Folio folio = _viewModel.getCurrentFolio();
		if (folio != null) {
			
			String content = "Folio ID: " + folio.getLocalStorageId() + "\n";
			
			// The article shown is the one at the saved scroll position's focus index, so the
			// dialog reflects the last recorded reading position.
			Article article = folio.getArticles().get(folio.getScrollPosition().getFocusIndex());
			content += "Article ID: " + article.getLocalStorageId();

			Activity activity = MainApplication.getCurrentActivity();
			if (activity != null) {
				new AlertDialog.Builder(activity).setMessage(content).setPositiveButton(R.string.dialog_ok, null).show();
			} else {
				DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
			}
		}
	}
	
	/**
	 * Opens or closes the left drawer, which holds the table of contents, and hides the HUD either
	 * way.
	 */
	private void toggleToc() {
		if (_contentView != null) {
			if (_contentView.isDrawerOpen(Gravity.LEFT)) {
				_contentView.closeDrawer(Gravity.LEFT);
			} else {
				_contentView.openDrawer(Gravity.LEFT);
			}
		}
		_hudController.hideHud();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The hardware menu key is consumed here to toggle the table of contents, so the default
		// options menu does not open from it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleToc();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	private boolean isDisplayedFolioOrientationMatchDeviceOrientation() {
		// Get the current orientation of the folio
		Orientation displayedOrientation = _viewModel.getCurrentOrientation();
		// Get the orientation of the current device rotation
		return (_deviceUtils.getCurrentOrientation() == displayedOrientation);
	}

	/**
	 * Recreation happens only when the keyguard is not blocking input, the screen is on, and the
	 * laid-out orientation differs from the device's. onCreate sets the view-model orientation
	 * only when it built the view.
	 */
	private boolean shouldRecreate() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		return !isActivityPaused() && pm.isScreenOn() && !isDisplayedFolioOrientationMatchDeviceOrientation();
	}

	/**
	 * Posts recreate() to the UI thread instead of calling it inside the lifecycle or
	 * configuration callback that asked for it.
	 */
	private void recreateActivity() {
		_threadUtils.postOnUiThread(new Runnable() {

			@Override
			public void run() {
				recreate();
			}
		}, 1L, false);
	}

	/**
	 * A keyguard that restricts input counts as paused, so a locked screen does not trigger
	 * recreation.
	 */
	private boolean isActivityPaused() {
		KeyguardManager km = (KeyguardManager) MainApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
		return km.inKeyguardRestrictedInputMode();
	}
	
}
