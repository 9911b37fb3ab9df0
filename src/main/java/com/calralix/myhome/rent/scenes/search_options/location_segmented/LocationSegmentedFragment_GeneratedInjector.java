/*
 * Declares one method that takes a LocationSegmentedFragment to inject into.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

public interface LocationSegmentedFragment_GeneratedInjector {
  void injectLocationSegmentedFragment(LocationSegmentedFragment locationSegmentedFragment);
}
