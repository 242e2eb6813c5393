/*
 * Binds ContentFactory into the Dagger object graph, acting both as the provider that builds a
 * ContentFactory and as the members injector that fills its seven fields. The linker calls attach
 * first to resolve one binding per field by its type key. getDependencies then reports those
 * bindings so the graph can link them. Only after that can get or injectMembers run, since both
 * read the bindings stored by attach.
 */
package ee.dratera.teadus.content;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.folioview.controller.FolioViewUtils;
import ee.dratera.teadus.folioview.model.FolioViewModel;
import ee.dratera.teadus.image.BitmapFactory;
import ee.dratera.teadus.pdf.PdfManager;
import ee.dratera.teadus.signal.SignalFactory;
import ee.dratera.teadus.utils.ActivityLifecycleService;

import java.util.Set;

import javax.inject.Provider;

public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory> implements MembersInjector<ContentFactory>, Provider<ContentFactory> {
  /**
   * Each field holds the resolved binding for the ContentFactory field of the same name. They stay
   * null until attach runs.
   */
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;

  public ContentFactory$$InjectAdapter() {
    // Registers ContentFactory under its fully qualified name as the provide key and with a
    // "members/" prefix as the members key. The true flag marks the binding as singleton, matching
    // the @Singleton annotation on ContentFactory.
    super("ee.dratera.teadus.content.ContentFactory", "members/ee.dratera.teadus.content.ContentFactory", true, ContentFactory.class);
  }

  @Override public void attach(Linker linker) {
    // Keys are the fully qualified type names of the field types. ContentFactory.class is passed
    // as the class that requires each binding.
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("ee.dratera.teadus.content.RendererFactory", ContentFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("ee.dratera.teadus.folioview.controller.FolioViewUtils", ContentFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("ee.dratera.teadus.image.BitmapFactory", ContentFactory.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("ee.dratera.teadus.pdf.PdfManager", ContentFactory.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("ee.dratera.teadus.folioview.model.FolioViewModel", ContentFactory.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("ee.dratera.teadus.signal.SignalFactory", ContentFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("ee.dratera.teadus.utils.ActivityLifecycleService", ContentFactory.class);
  }

  /**
   * All seven field bindings are reported as dependent. Nothing is added to injectableBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependentBindings) {
    dependentBindings.add(_rendererFactory);
    dependentBindings.add(_folioViewUtils);
    dependentBindings.add(_bitmapFactory);
    dependentBindings.add(_pdfManager);
    dependentBindings.add(_folioViewModel);
    dependentBindings.add(_signalFactory);
    dependentBindings.add(_activityLifecycleService);
  }

  @Override public ContentFactory get() {
    // ContentFactory has only a no-argument constructor, so all dependencies arrive through field
    // assignment right after construction.
    ContentFactory result = new ContentFactory();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContentFactory object) {
    // The fields are package-private, which lets this adapter in the same package assign them
    // directly. Each value comes from its own binding's get().
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
  }
}
