/*
 * Declares the single method through which a SearchPrimaryDetailFragment receives its injected
 * dependencies.
 */
package com.calralix.myhome.rent.scenes.search_result;

public interface SearchPrimaryDetailFragment_GeneratedInjector {
  void injectSearchPrimaryDetailFragment(SearchPrimaryDetailFragment searchPrimaryDetailFragment);
}
