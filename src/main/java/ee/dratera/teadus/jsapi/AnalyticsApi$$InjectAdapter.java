/*
 * Builds AnalyticsApi instances for the Dagger dependency graph. attach looks up a TrackerService
 * binding and the member-injection binding of JsApiService. getDependencies reports both of them,
 * and get passes the tracker to the constructor and then injects the members declared in
 * JsApiService. attach must run before get or injectMembers, because both read the bindings it
 * stores.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.analytics.TrackerService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for
 * {@link AnalyticsApi}.
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi>
    implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The plain key asks for a constructed instance and the "members/" key asks for member
    // injection only; true marks the binding as singleton, matching the Singleton annotation on
    // AnalyticsApi.
    super("ee.dratera.teadus.jsapi.AnalyticsApi", "members/ee.dratera.teadus.jsapi.AnalyticsApi",
        true, AnalyticsApi.class);
  }

  @Override public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>)
        linker.requestBinding("ee.dratera.teadus.analytics.TrackerService", AnalyticsApi.class);
    // Only the member-injection binding of JsApiService is requested, so get can fill the fields
    // declared there on the new object.
    supertype = (Binding<JsApiService>)
        linker.requestBinding("members/ee.dratera.teadus.jsapi.JsApiService",
            AnalyticsApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> eagerBindings,
      Set<Binding<?>> injectMembersBindings) {
    eagerBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }
}
