/*
 * Declares the hook a component uses to fill the injectable fields of a
 * LayoutSearchInteractiveSearchFragment.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout;

public interface LayoutSearchInteractiveSearchFragment_GeneratedInjector {
  void injectLayoutSearchInteractiveSearchFragment(
      LayoutSearchInteractiveSearchFragment layoutSearchInteractiveSearchFragment);
}
