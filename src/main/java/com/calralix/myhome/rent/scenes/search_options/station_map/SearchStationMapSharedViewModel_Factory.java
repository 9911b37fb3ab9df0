/*
 * Supplies SearchStationMapSharedViewModel instances to Dagger. The view model needs no
 * dependencies, so one shared factory serves all callers, and each get call builds a new view
 * model.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map;

import dagger.internal.Factory;

public final class SearchStationMapSharedViewModel_Factory implements Factory<SearchStationMapSharedViewModel> {
  @Override
  public SearchStationMapSharedViewModel get() {
    return newInstance();
  }

  public static SearchStationMapSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchStationMapSharedViewModel newInstance() {
    return new SearchStationMapSharedViewModel();
  }

  /**
   * The holder class is loaded the first time create runs, so the JVM builds the shared factory
   * exactly once without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SearchStationMapSharedViewModel_Factory INSTANCE = new SearchStationMapSharedViewModel_Factory();
  }
}
