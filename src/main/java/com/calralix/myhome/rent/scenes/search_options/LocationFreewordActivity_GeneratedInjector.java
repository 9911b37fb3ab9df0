/*
 * Declares the one method through which the dependency graph injects the members of a
 * LocationFreewordActivity.
 */
package com.calralix.myhome.rent.scenes.search_options;

public interface LocationFreewordActivity_GeneratedInjector {
  void injectLocationFreewordActivity(LocationFreewordActivity locationFreewordActivity);
}
