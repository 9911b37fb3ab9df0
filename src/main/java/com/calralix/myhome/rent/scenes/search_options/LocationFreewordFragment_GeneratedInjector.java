/*
 * Declares the one method through which the dependency graph injects the members of a
 * LocationFreewordFragment.
 */
package com.calralix.myhome.rent.scenes.search_options;

public interface LocationFreewordFragment_GeneratedInjector {
  void injectLocationFreewordFragment(LocationFreewordFragment locationFreewordFragment);
}
