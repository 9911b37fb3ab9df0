/*
 * Declares the single method an injector component uses to supply the list fragment's
 * dependencies.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

public interface NewArrivalHomeListFragment_GeneratedInjector {
  void injectNewArrivalHomeListFragment(NewArrivalHomeListFragment newArrivalHomeListFragment);
}
