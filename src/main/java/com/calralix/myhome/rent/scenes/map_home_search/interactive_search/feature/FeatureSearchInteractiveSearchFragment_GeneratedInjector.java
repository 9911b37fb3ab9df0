/*
 * Declares the single hook through which a component fills the injectable fields of a
 * FeatureSearchInteractiveSearchFragment.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature;

public interface FeatureSearchInteractiveSearchFragment_GeneratedInjector {
  void injectFeatureSearchInteractiveSearchFragment(
      FeatureSearchInteractiveSearchFragment featureSearchInteractiveSearchFragment);
}
