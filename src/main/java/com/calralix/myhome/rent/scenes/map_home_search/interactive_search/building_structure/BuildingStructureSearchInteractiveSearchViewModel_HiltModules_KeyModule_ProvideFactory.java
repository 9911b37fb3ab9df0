/*
 * Exposes the building-structure KeyModule's provide method as a Dagger factory of Boolean. Both
 * get and the static provide return the module's value.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure;

import dagger.internal.Factory;

public final class BuildingStructureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildingStructureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory holds no state, so every caller gets the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildingStructureSearchInteractiveSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when create first touches this holder class, so the instance is built
   * lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final BuildingStructureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingStructureSearchInteractiveSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
