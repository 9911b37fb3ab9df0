/*
 * Exposes StationListViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean, and
 * get boxes the returned true.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list;

import dagger.internal.Factory;

public final class StationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StationListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class puts off creating the single instance until create is first called.
     */
    private static final StationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
