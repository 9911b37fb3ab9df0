/*
 * Declares the one method that injects dependencies into an
 * AccessFromStationSearchInteractiveSearchFragment instance.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station;

public interface AccessFromStationSearchInteractiveSearchFragment_GeneratedInjector {
  void injectAccessFromStationSearchInteractiveSearchFragment(
      AccessFromStationSearchInteractiveSearchFragment accessFromStationSearchInteractiveSearchFragment);
}
