/*
 * Declares the method an injection component implements to fill a SearchOptionsFragment.
 */
package com.calralix.myhome.rent.scenes.search_options;

public interface SearchOptionsFragment_GeneratedInjector {
  void injectSearchOptionsFragment(SearchOptionsFragment searchOptionsFragment);
}
