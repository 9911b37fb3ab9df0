/*
 * Declares one method that takes the building-age search fragment, the hook through which its
 * dependencies are injected.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_age;

public interface BuildingAgeSearchInteractiveSearchFragment_GeneratedInjector {
  void injectBuildingAgeSearchInteractiveSearchFragment(
      BuildingAgeSearchInteractiveSearchFragment buildingAgeSearchInteractiveSearchFragment);
}
