/*
 * Declares one method that takes the building-structure search fragment, the hook through which
 * its dependencies are injected.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure;

public interface BuildingStructureSearchInteractiveSearchFragment_GeneratedInjector {
  void injectBuildingStructureSearchInteractiveSearchFragment(
      BuildingStructureSearchInteractiveSearchFragment buildingStructureSearchInteractiveSearchFragment);
}
