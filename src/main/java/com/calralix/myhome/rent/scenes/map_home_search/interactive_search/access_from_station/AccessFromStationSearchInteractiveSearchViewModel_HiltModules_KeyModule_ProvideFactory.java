/*
 * Exposes KeyModule.provide for the access-from-station view model as a Dagger Factory of Boolean.
 * get always returns true, the value KeyModule supplies.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station;

import dagger.internal.Factory;

public final class AccessFromStationSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccessFromStationSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccessFromStationSearchInteractiveSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates one shared instance on first use through JVM class initialization.
   * Sharing works because the factory has no fields.
   */
  private static final class InstanceHolder {
    private static final AccessFromStationSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccessFromStationSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
