/*
 * Declares one method that injects dependencies into a MapHomeSearchFragment.
 */
package com.calralix.myhome.rent.scenes.map_home_search;

public interface MapHomeSearchFragment_GeneratedInjector {
  void injectMapHomeSearchFragment(MapHomeSearchFragment mapHomeSearchFragment);
}
