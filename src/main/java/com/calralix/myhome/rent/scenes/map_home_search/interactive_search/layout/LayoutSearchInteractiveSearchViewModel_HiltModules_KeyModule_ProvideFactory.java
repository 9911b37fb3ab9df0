/*
 * Wraps KeyModule.provide as a stateless Dagger factory: create hands back one shared instance and
 * get boxes the constant true into a Boolean.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout;

import dagger.internal.Factory;

public final class LayoutSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Takes no providers because the flag has no dependencies, which is why one instance can serve
   * every caller.
   */
  public static LayoutSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LayoutSearchInteractiveSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LayoutSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LayoutSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
