/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so the view model's marker value can
 * be requested like any other binding.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search;

import dagger.internal.Factory;

public final class InteractiveSearchConditionSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InteractiveSearchConditionSharedViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InteractiveSearchConditionSharedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates one shared factory when the JVM first initializes it, on the first
   * call to create. One instance is enough because the factory has no fields.
   */
  private static final class InstanceHolder {
    private static final InteractiveSearchConditionSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InteractiveSearchConditionSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
