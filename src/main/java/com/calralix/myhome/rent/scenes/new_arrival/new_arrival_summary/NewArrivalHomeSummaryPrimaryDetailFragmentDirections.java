/*
 * Gives the primary-detail fragment two navigation actions with no arguments. Each wraps a
 * resource action id in ActionOnlyNavDirections, and the result is meant to be passed to
 * NavController.navigate.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class NewArrivalHomeSummaryPrimaryDetailFragmentDirections {
  private NewArrivalHomeSummaryPrimaryDetailFragmentDirections() {
  }

  public static NavDirections actionNewArrivalHomeSummaryPrimaryDetailFragmentToHomeDetailFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalHomeSummaryPrimaryDetailFragment_to_homeDetailFragment);
  }

  /**
   * Has the same shape as the action above, but targets the native detail destination; the two
   * differ only in the action id.
   */
  public static NavDirections actionNewArrivalHomeSummaryPrimaryDetailFragmentToHomeDetailNativeFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalHomeSummaryPrimaryDetailFragment_to_homeDetailNativeFragment);
  }
}
