/*
 * Supplies the Boolean for ChildHomeListViewModel's key-map entry by forwarding each get() to
 * KeyModule.provide(). create() hands out one shared instance from a nested holder class. That
 * instance is created the first time create() runs, and the JVM's class initialization guarantees
 * there is only one.
 */
package com.calralix.myhome.rent.scenes.child_home_list;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChildHomeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildHomeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildHomeListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildHomeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildHomeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
