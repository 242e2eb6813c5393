/*
 * Builds AuthenticationApi instances for the Dagger dependency graph. attach looks up an
 * AuthenticationProvider binding and the member-injection binding of JsApiService. getDependencies
 * lists the provider as eager and the supertype for member injection. get builds the object with
 * the provider and then injects the JsApiService members, so attach has to run before get or
 * injectMembers.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.auth.AuthenticationProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for
 * {@link AuthenticationApi}.
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi>
    implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // true makes the binding a singleton, matching the Singleton annotation on AuthenticationApi.
    super("ee.dratera.teadus.jsapi.AuthenticationApi", "members/ee.dratera.teadus.jsapi.AuthenticationApi",
        true, AuthenticationApi.class);
  }

  @Override public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>)
        linker.requestBinding("ee.dratera.teadus.auth.AuthenticationProvider", AuthenticationApi.class);
    // Only the member-injection binding of JsApiService is requested, because the supertype is
    // never constructed on its own here.
    supertype = (Binding<JsApiService>)
        linker.requestBinding("members/ee.dratera.teadus.jsapi.JsApiService",
            AuthenticationApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> eagerBindings,
      Set<Binding<?>> injectMembersBindings) {
    eagerBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public AuthenticationApi get() {
    // Member injection runs right after construction, so the inherited fields are set before the
    // instance is returned.
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }
}
