/*
 * Declares the hook a component implements to fill the injectable fields of an
 * OccupationAreaSearchInteractiveSearchFragment instance.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area;

public interface OccupationAreaSearchInteractiveSearchFragment_GeneratedInjector {
  void injectOccupationAreaSearchInteractiveSearchFragment(
      OccupationAreaSearchInteractiveSearchFragment occupationAreaSearchInteractiveSearchFragment);
}
