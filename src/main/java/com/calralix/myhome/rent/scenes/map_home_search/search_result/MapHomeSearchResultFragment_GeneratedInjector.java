/*
 * Declares the hook through which MapHomeSearchResultFragment receives its injected dependencies.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result;

public interface MapHomeSearchResultFragment_GeneratedInjector {
  void injectMapHomeSearchResultFragment(MapHomeSearchResultFragment mapHomeSearchResultFragment);
}
