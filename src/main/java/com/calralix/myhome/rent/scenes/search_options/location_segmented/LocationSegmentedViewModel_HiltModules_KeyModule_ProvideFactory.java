/*
 * Exposes LocationSegmentedViewModel_HiltModules.KeyModule.provide through Dagger's Factory
 * interface, boxing its boolean result in get.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import dagger.internal.Factory;

public final class LocationSegmentedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationSegmentedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily by the holder class on first access. The factory
    // keeps no state, so every caller can receive the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationSegmentedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LocationSegmentedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationSegmentedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
