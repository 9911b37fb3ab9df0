/*
 * Declares the single hook through which a ChildHomeListFragment receives its injected
 * dependencies from the component.
 */
package com.calralix.myhome.rent.scenes.child_home_list;

public interface ChildHomeListFragment_GeneratedInjector {
  void injectChildHomeListFragment(ChildHomeListFragment childHomeListFragment);
}
