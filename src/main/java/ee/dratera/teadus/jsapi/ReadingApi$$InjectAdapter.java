/*
 * Builds and members-injects ReadingApi. attach() resolves the FolioViewModel binding and the
 * FolioApiService members binding. get() constructs with the model, then fills inherited fields.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.folioview.model.FolioViewModel;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of ee.dratera.teadus.jsapi.ReadingApi
 * and its subclasses.
 *
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements MembersInjector<ReadingApi>, Provider<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    // Marked singleton, so every mediator that injects ReadingApi shares one instance and its
    // activation state.
    super("ee.dratera.teadus.jsapi.ReadingApi", "members/ee.dratera.teadus.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @Override
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("ee.dratera.teadus.folioview.model.FolioViewModel", ReadingApi.class);
    // Requests only FolioApiService's members injector.
    supertype = (Binding<FolioApiService>)(Binding<?>)linker.requestBinding("members/ee.dratera.teadus.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The view model is needed to construct; the supertype is needed only to inject members.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    // The constructor runs before member injection, so the constructor cannot use inherited
    // injected fields.
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }

}
