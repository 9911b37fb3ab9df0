/*
 * Declares one method that takes the cost search fragment, the hook for injecting its
 * dependencies.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost;

public interface CostSearchInteractiveSearchFragment_GeneratedInjector {
  void injectCostSearchInteractiveSearchFragment(
      CostSearchInteractiveSearchFragment costSearchInteractiveSearchFragment);
}
