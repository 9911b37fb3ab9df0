/*
 * Declares the single method through which a SearchStationMapFragment receives its injected
 * dependencies.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map;

public interface SearchStationMapFragment_GeneratedInjector {
  void injectSearchStationMapFragment(SearchStationMapFragment searchStationMapFragment);
}
