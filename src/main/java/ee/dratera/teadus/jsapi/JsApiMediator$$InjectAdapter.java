/*
 * Fills the injected _threadUtils field of a JsApiMediator, or of a subclass that delegates here.
 * The linker resolves the ThreadUtils binding in attach(), getDependencies() reports it as a
 * members dependency, and injectMembers() copies its value into the field.
 */
package ee.dratera.teadus.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.util.Set;

/**
 * A {@code Binder} of ee.dratera.teadus.jsapi.JsApiMediator
 * and its subclasses.
 *
 * Injected Fields:
 *    ee.dratera.teadus.utils.concurrent.ThreadUtils ee.dratera.teadus.jsapi.JsApiMediator._threadUtils
 *
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // With no provide key and no singleton flag, this binding can only inject members into an
    // existing mediator and never constructs one.
    super(null, "members/ee.dratera.teadus.jsapi.JsApiMediator", NOT_SINGLETON, JsApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("ee.dratera.teadus.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(JsApiMediator object) {
    // Assigns whatever the ThreadUtils binding supplies; sendToBridge later relies on this field
    // being set.
    object._threadUtils = _threadUtils.get();
  }

}
