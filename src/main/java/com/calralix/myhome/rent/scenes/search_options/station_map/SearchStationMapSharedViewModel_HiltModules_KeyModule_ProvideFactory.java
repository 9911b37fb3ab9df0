/*
 * Dagger Factory for the Boolean flag that
 * SearchStationMapSharedViewModel_HiltModules.KeyModule.provide returns, which is always true.
 * create returns one lazily built shared instance, and get boxes the primitive result on each
 * call.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map;

import dagger.internal.Factory;

public final class SearchStationMapSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchStationMapSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchStationMapSharedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchStationMapSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchStationMapSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
