/*
 * Exposes the cost KeyModule's provide method as a Dagger factory of Boolean. Both get and the
 * static provide return the module's value.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost;

import dagger.internal.Factory;

public final class CostSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CostSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every caller gets the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CostSearchInteractiveSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when create first touches this holder class, so it is built lazily
   * and without locking.
   */
  private static final class InstanceHolder {
    private static final CostSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CostSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
