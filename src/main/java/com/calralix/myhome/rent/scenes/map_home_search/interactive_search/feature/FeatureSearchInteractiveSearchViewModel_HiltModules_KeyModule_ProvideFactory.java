/*
 * Exposes KeyModule's true flag as a Dagger factory: create returns one shared instance and get
 * boxes the flag into a Boolean.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature;

import dagger.internal.Factory;

public final class FeatureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureSearchInteractiveSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE only on the first create call, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final FeatureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
