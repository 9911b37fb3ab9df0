/*
 * Declares one method that takes a StationListFragment to inject into.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list;

public interface StationListFragment_GeneratedInjector {
  void injectStationListFragment(StationListFragment stationListFragment);
}
