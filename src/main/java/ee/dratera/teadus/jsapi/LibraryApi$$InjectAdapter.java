/*
 * Builds and members-injects LibraryApi. attach() resolves the LibraryModel binding and the
 * FolioApiService members binding. get() passes the model to the constructor, then runs the
 * supertype's member injection on the new object.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.library.model.LibraryModel;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of ee.dratera.teadus.jsapi.LibraryApi
 * and its subclasses.
 *
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements MembersInjector<LibraryApi>, Provider<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    // The true singleton flag means the same LibraryApi instance is handed to every mediator that
    // asks for it.
    super("ee.dratera.teadus.jsapi.LibraryApi", "members/ee.dratera.teadus.jsapi.LibraryApi", true, LibraryApi.class);
  }

  @Override
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("ee.dratera.teadus.library.model.LibraryModel", LibraryApi.class);
    // Requests FolioApiService's members binding, not a provider, because only its injected fields
    // are filled.
    supertype = (Binding<FolioApiService>)(Binding<?>)linker.requestBinding("members/ee.dratera.teadus.jsapi.FolioApiService", LibraryApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The model goes in getBindings because get() needs it to construct; the supertype is only
    // used for member injection.
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryApi get() {
    // The constructor runs first, and the inherited injected fields are set afterwards.
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }

}
