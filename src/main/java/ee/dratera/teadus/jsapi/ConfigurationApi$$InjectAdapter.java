/*
 * Builds ConfigurationApi instances for the Dagger dependency graph. attach looks up DeviceUtils,
 * ExternalIntentHandler and the member-injection binding of JsApiService. getDependencies lists
 * the two helpers as eager and the supertype for member injection. get passes both helpers to the
 * constructor and then injects the JsApiService members. attach must run before get or
 * injectMembers, because both read the stored bindings.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.utils.DeviceUtils;
import ee.dratera.teadus.utils.ExternalIntentHandler;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for
 * {@link ConfigurationApi}.
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi>
    implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // false leaves this binding unscoped, matching ConfigurationApi, which has no Singleton
    // annotation. Unlike the scoped services, separate requests can therefore receive separate
    // instances.
    super("ee.dratera.teadus.jsapi.ConfigurationApi", "members/ee.dratera.teadus.jsapi.ConfigurationApi",
        false, ConfigurationApi.class);
  }

  @Override public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)
        linker.requestBinding("ee.dratera.teadus.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>)
        linker.requestBinding("ee.dratera.teadus.utils.ExternalIntentHandler", ConfigurationApi.class);
    // Only the member-injection binding of the supertype is requested; its fields are filled in on
    // the ConfigurationApi object itself.
    supertype = (Binding<JsApiService>)
        linker.requestBinding("members/ee.dratera.teadus.jsapi.JsApiService",
            ConfigurationApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> eagerBindings,
      Set<Binding<?>> injectMembersBindings) {
    eagerBindings.add(deviceUtils);
    eagerBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public ConfigurationApi get() {
    // The arguments follow the constructor's parameter order, DeviceUtils first and then
    // ExternalIntentHandler.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }
}
