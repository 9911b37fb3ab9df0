/*
 * Supplies the constant true from KeyModule as a Dagger Factory<Boolean>; create returns a single
 * lazily built instance, and both get and provide delegate to KeyModule.provide.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area;

import dagger.internal.Factory;

public final class OccupationAreaSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OccupationAreaSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OccupationAreaSearchInteractiveSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on first access to InstanceHolder, which the JVM does once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final OccupationAreaSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OccupationAreaSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
