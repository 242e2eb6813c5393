/*
 * Builds DeviceApi instances for the Dagger dependency graph. attach looks up DeviceUtils,
 * NetworkUtils, PurchasingServiceFactory and the member-injection binding of JsApiService.
 * getDependencies lists the three helpers as eager and the supertype for member injection. get
 * passes the helpers to the constructor and then injects the JsApiService members. attach has to
 * run before get or injectMembers, because both read the bindings it stores.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.purchasing.PurchasingServiceFactory;
import ee.dratera.teadus.utils.DeviceUtils;
import ee.dratera.teadus.utils.NetworkUtils;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for
 * {@link DeviceApi}.
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi>
    implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // true marks the binding as singleton, in line with the Singleton annotation on DeviceApi.
    super("ee.dratera.teadus.jsapi.DeviceApi", "members/ee.dratera.teadus.jsapi.DeviceApi", true,
        DeviceApi.class);
  }

  @Override public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)
        linker.requestBinding("ee.dratera.teadus.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>)
        linker.requestBinding("ee.dratera.teadus.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>)
        linker.requestBinding("ee.dratera.teadus.purchasing.PurchasingServiceFactory", DeviceApi.class);
    // Only the member-injection binding of JsApiService is requested, so get can fill the fields
    // declared in the supertype.
    supertype = (Binding<JsApiService>)
        linker.requestBinding("members/ee.dratera.teadus.jsapi.JsApiService",
            DeviceApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> eagerBindings,
      Set<Binding<?>> injectMembersBindings) {
    // The constructor dependencies go into the eager set, while the supertype is needed only to
    // inject members.
    eagerBindings.add(deviceUtils);
    eagerBindings.add(networkUtils);
    eagerBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override public DeviceApi get() {
    // The argument order must follow the DeviceApi constructor: DeviceUtils, then NetworkUtils,
    // then PurchasingServiceFactory.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }
}
