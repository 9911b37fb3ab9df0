/*
 * Declares the single method an injector component implements to supply the summary fragment's
 * dependencies.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary;

public interface NewArrivalHomeSummaryFragment_GeneratedInjector {
  void injectNewArrivalHomeSummaryFragment(
      NewArrivalHomeSummaryFragment newArrivalHomeSummaryFragment);
}
