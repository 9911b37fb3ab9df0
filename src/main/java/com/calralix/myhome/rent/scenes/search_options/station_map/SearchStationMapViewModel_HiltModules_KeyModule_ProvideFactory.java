/*
 * Dagger Factory that yields the constant true flag from
 * SearchStationMapViewModel_HiltModules.KeyModule.provide. A single shared instance is created
 * lazily in its holder class, and get boxes the result.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map;

import dagger.internal.Factory;

public final class SearchStationMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchStationMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchStationMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchStationMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchStationMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
