/*
 * Declares the single method through which a SearchResultFragment receives its injected
 * dependencies.
 */
package com.calralix.myhome.rent.scenes.search_result;

public interface SearchResultFragment_GeneratedInjector {
  void injectSearchResultFragment(SearchResultFragment searchResultFragment);
}
