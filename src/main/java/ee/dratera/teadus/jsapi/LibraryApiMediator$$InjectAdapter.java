/*
 * Fills the eight service fields of LibraryApiMediator, then hands the same object to
 * JsApiMediator's members binding for _threadUtils. attach() resolves one binding per field by the
 * field type's name, and getDependencies() reports all nine as members dependencies.
 * injectMembers() copies each value into its field.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of ee.dratera.teadus.jsapi.LibraryApiMediator
 * and its subclasses.
 *
 * Injected Fields:
 *    ee.dratera.teadus.jsapi.AuthenticationApi ee.dratera.teadus.jsapi.LibraryApiMediator._authenticationApi
 *    ee.dratera.teadus.jsapi.LibraryApi ee.dratera.teadus.jsapi.LibraryApiMediator._libraryApi
 *    ee.dratera.teadus.jsapi.TransactionApi ee.dratera.teadus.jsapi.LibraryApiMediator._transactionApi
 *    ee.dratera.teadus.jsapi.DialogApi ee.dratera.teadus.jsapi.LibraryApiMediator._dialogApi
 *    ee.dratera.teadus.jsapi.DeviceApi ee.dratera.teadus.jsapi.LibraryApiMediator._deviceApi
 *    ee.dratera.teadus.jsapi.SettingsApi ee.dratera.teadus.jsapi.LibraryApiMediator._settingsApi
 *    ee.dratera.teadus.jsapi.ConfigurationApi ee.dratera.teadus.jsapi.LibraryApiMediator._configurationApi
 *    ee.dratera.teadus.jsapi.AnalyticsApi ee.dratera.teadus.jsapi.LibraryApiMediator._analyticsApi
 *    ee.dratera.teadus.jsapi.JsApiMediator supertype
 *
 */
public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    // A null provide key with NOT_SINGLETON means this binding never constructs a mediator; it
    // only fills one that already exists.
    super(null, "members/ee.dratera.teadus.jsapi.LibraryApiMediator", NOT_SINGLETON, LibraryApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key string must equal the field type's name, or the linker cannot resolve it.
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("ee.dratera.teadus.jsapi.AuthenticationApi", LibraryApiMediator.class);
    // LibraryApi is bound as a singleton, so every LibraryApiMediator gets the same instance;
    // JsApiService tracks a set of mediators to support this.
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("ee.dratera.teadus.jsapi.LibraryApi", LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("ee.dratera.teadus.jsapi.TransactionApi", LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("ee.dratera.teadus.jsapi.DialogApi", LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("ee.dratera.teadus.jsapi.DeviceApi", LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("ee.dratera.teadus.jsapi.SettingsApi", LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("ee.dratera.teadus.jsapi.ConfigurationApi", LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("ee.dratera.teadus.jsapi.AnalyticsApi", LibraryApiMediator.class);
    // The "members/" key asks for JsApiMediator's field injector, not a way to construct one.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/ee.dratera.teadus.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set, because nothing here is used to construct the
    // object.
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LibraryApiMediator object) {
    // The subclass's own fields are set before the supertype's; the LibraryApiMediator constructor
    // needs all of them once super(webView) returns.
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // Sets the inherited _threadUtils through JsApiMediator's adapter.
    supertype.injectMembers(object);
  }

}
