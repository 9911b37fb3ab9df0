/*
 * Declares the method an injection component implements to fill a SearchCommuteTimeFragment.
 */
package com.calralix.myhome.rent.scenes.search_options;

public interface SearchCommuteTimeFragment_GeneratedInjector {
  void injectSearchCommuteTimeFragment(SearchCommuteTimeFragment searchCommuteTimeFragment);
}
