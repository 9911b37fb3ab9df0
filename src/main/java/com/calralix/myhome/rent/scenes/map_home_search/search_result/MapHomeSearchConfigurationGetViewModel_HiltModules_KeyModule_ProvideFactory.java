/*
 * A Dagger factory that yields KeyModule's constant true entry. Both get() and the static
 * provide() delegate to KeyModule.provide(), and create() returns one shared instance.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result;

import dagger.internal.Factory;

public final class MapHomeSearchConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapHomeSearchConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapHomeSearchConfigurationGetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create() first reads it, relying on
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final MapHomeSearchConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapHomeSearchConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
