/*
 * Dagger binding that builds and fills a FolioActivity. attach() must run first: it asks the
 * Linker for one binding per injected field, plus a members binding for the DpsActivity
 * superclass, and keeps them in the fields below. getDependencies() then reports all of them as
 * members-injection dependencies, so the linker can check the graph before use. injectMembers()
 * copies the value from each binding into the activity's fields, then lets the superclass binding
 * inject what DpsActivity declares. get() is only a constructor call followed by injectMembers().
 */
package ee.dratera.teadus.folioview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.content.ContentFactory;
import ee.dratera.teadus.content.MediaPlaybackManager;
import ee.dratera.teadus.content.RendererFactory;
import ee.dratera.teadus.foliomodel.parser.FolioXmlReader;
import ee.dratera.teadus.folioview.controller.NavigationController;
import ee.dratera.teadus.folioview.controller.ViewControllerFactory;
import ee.dratera.teadus.folioview.gesture.FolioViewGestureDetector;
import ee.dratera.teadus.folioview.gesture.FolioViewGestureListener;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.image.BitmapFactory;
import ee.dratera.teadus.image.BitmapPool;
import ee.dratera.teadus.library.model.LibraryModel;
import ee.dratera.teadus.library.operation.OperationFactory;
import ee.dratera.teadus.pdf.PdfManager;
import ee.dratera.teadus.persistence.PersistenceManager;
import ee.dratera.teadus.utils.DeviceUtils;
import ee.dratera.teadus.utils.DpsActivity;
import ee.dratera.teadus.utils.StorageUtils;
import ee.dratera.teadus.utils.concurrent.BackgroundExecutor;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides FolioActivity and injects its members.
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity> implements MembersInjector<FolioActivity>, Provider<FolioActivity> {
  /**
   * Each field holds the binding for the matching field of FolioActivity. They stay null until
   * attach() runs, so get() or injectMembers() before linking would fail on the first dereference.
   */
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<NavigationController> _navigationController;
  private Binding<ContentFactory> _contentFactory;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<LibraryModel> _libraryModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<BackgroundExecutor> _executor;
  private Binding<FolioViewModel> _viewModel;
  private Binding<RendererFactory> _rendererFactory;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<PdfManager> _pdfManager;
  private Binding<MediaPlaybackManager> _mediaPlaybackManager;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FolioViewGestureDetector> _gestureDetector;
  private Binding<FolioViewGestureListener> _gestureListener;
  /**
   * Binding for the injectable members declared in DpsActivity, so the superclass fields are
   * filled as well as this class's own.
   */
  private Binding<DpsActivity> supertype;

  /**
   * Registers the provide key (the class name) and the members key ("members/" prefix) for
   * FolioActivity. In Dagger 1 the boolean is the singleton flag, so each get() builds a new
   * activity. The class is passed as the requiredBy source used in error messages.
   */
  public FolioActivity$$InjectAdapter() {
    super("ee.dratera.teadus.folioview.FolioActivity", "members/ee.dratera.teadus.folioview.FolioActivity", false, ee.dratera.teadus.folioview.FolioActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("ee.dratera.teadus.utils.DeviceUtils", ee.dratera.teadus.folioview.FolioActivity.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("ee.dratera.teadus.folioview.controller.NavigationController", ee.dratera.teadus.folioview.FolioActivity.class);
    _contentFactory = (Binding<ContentFactory>) linker.requestBinding("ee.dratera.teadus.content.ContentFactory", ee.dratera.teadus.folioview.FolioActivity.class);
    _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("ee.dratera.teadus.foliomodel.parser.FolioXmlReader", ee.dratera.teadus.folioview.FolioActivity.class);
    _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("ee.dratera.teadus.folioview.controller.ViewControllerFactory", ee.dratera.teadus.folioview.FolioActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("ee.dratera.teadus.library.model.LibraryModel", ee.dratera.teadus.folioview.FolioActivity.class);
    _operationFactory = (Binding<OperationFactory>) linker.requestBinding("ee.dratera.teadus.library.operation.OperationFactory", ee.dratera.teadus.folioview.FolioActivity.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("ee.dratera.teadus.utils.concurrent.BackgroundExecutor", ee.dratera.teadus.folioview.FolioActivity.class);
    _viewModel = (Binding<FolioViewModel>) linker.requestBinding("ee.dratera.teadus.folioview.model.FolioViewModel", ee.dratera.teadus.folioview.FolioActivity.class);
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("ee.dratera.teadus.content.RendererFactory", ee.dratera.teadus.folioview.FolioActivity.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("ee.dratera.teadus.image.BitmapFactory", ee.dratera.teadus.folioview.FolioActivity.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("ee.dratera.teadus.image.BitmapPool", ee.dratera.teadus.folioview.FolioActivity.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("ee.dratera.teadus.pdf.PdfManager", ee.dratera.teadus.folioview.FolioActivity.class);
    _mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding("ee.dratera.teadus.content.MediaPlaybackManager", ee.dratera.teadus.folioview.FolioActivity.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("ee.dratera.teadus.persistence.PersistenceManager", ee.dratera.teadus.folioview.FolioActivity.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("ee.dratera.teadus.utils.concurrent.ThreadUtils", ee.dratera.teadus.folioview.FolioActivity.class);
    _storageUtils = (Binding<StorageUtils>) linker.requestBinding("ee.dratera.teadus.utils.StorageUtils", ee.dratera.teadus.folioview.FolioActivity.class);
    _gestureDetector = (Binding<FolioViewGestureDetector>) linker.requestBinding("ee.dratera.teadus.folioview.gesture.FolioViewGestureDetector", ee.dratera.teadus.folioview.FolioActivity.class);
    _gestureListener = (Binding<FolioViewGestureListener>) linker.requestBinding("ee.dratera.teadus.folioview.gesture.FolioViewGestureListener", ee.dratera.teadus.folioview.FolioActivity.class);
    // The superclass is requested by its members key, with the last two flags relaxing the lookup:
    // it need not have injectable members of its own, and it may be supplied by a library module.
    supertype = (Binding<DpsActivity>) linker.requestBinding("members/ee.dratera.teadus.utils.DpsActivity", ee.dratera.teadus.folioview.FolioActivity.class, false, true);
  }

  /**
   * getBindings is left empty, and all twenty bindings, the superclass one included, go into
   * injectMembersBindings. This matches injectMembers() reading every one of them, while get()
   * needs nothing beyond the plain constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_contentFactory);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_viewModel);
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_mediaPlaybackManager);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_gestureDetector);
    injectMembersBindings.add(_gestureListener);
    injectMembersBindings.add(supertype);
  }

  /**
   * Constructs the activity with its no-argument constructor and then injects it. FolioActivity's
   * constructor also injects itself from the application graph, so the fields end up assigned from
   * these bindings either way.
   */
  @Override public ee.dratera.teadus.folioview.FolioActivity get() {
    ee.dratera.teadus.folioview.FolioActivity result = new ee.dratera.teadus.folioview.FolioActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields in the order they were requested in attach(), then runs superclass
   * injection last. Each get() call resolves its value through the bound provider, so whether an
   * instance is shared depends on that provider's scope, not on this adapter.
   */
  @Override public void injectMembers(ee.dratera.teadus.folioview.FolioActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._navigationController = _navigationController.get();
    object._contentFactory = _contentFactory.get();
    object._folioXmlReader = _folioXmlReader.get();
    object._controllerFactory = _controllerFactory.get();
    object._libraryModel = _libraryModel.get();
    object._operationFactory = _operationFactory.get();
    object._executor = _executor.get();
    object._viewModel = _viewModel.get();
    object._rendererFactory = _rendererFactory.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._bitmapPool = _bitmapPool.get();
    object._pdfManager = _pdfManager.get();
    object._mediaPlaybackManager = _mediaPlaybackManager.get();
    object._persistenceManager = _persistenceManager.get();
    object._threadUtils = _threadUtils.get();
    object._storageUtils = _storageUtils.get();
    object._gestureDetector = _gestureDetector.get();
    object._gestureListener = _gestureListener.get();
    supertype.injectMembers(object);
  }

}
