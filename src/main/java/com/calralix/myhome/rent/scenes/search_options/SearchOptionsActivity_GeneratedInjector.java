/*
 * Declares the method an injection component implements to fill a SearchOptionsActivity.
 */
package com.calralix.myhome.rent.scenes.search_options;

public interface SearchOptionsActivity_GeneratedInjector {
  void injectSearchOptionsActivity(SearchOptionsActivity searchOptionsActivity);
}
