/*
 * Supplies the one navigation action that leaves the gathered home images screen. It wraps the
 * action id in NavDirections that carry no arguments.
 */
package com.calralix.myhome.rent.scenes.group_images;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class GatheredHomeImagesFragmentDirections {
  /**
   * The private constructor stops instances from being made, so callers use only the static
   * factory method.
   */
  private GatheredHomeImagesFragmentDirections() {
  }

  /**
   * Each call returns a new ActionOnlyNavDirections, and the navigation graph entry for this
   * action id picks the destination.
   */
  public static NavDirections actionGroupImageFragmentToGroupImageByDealerFragment() {
    return new ActionOnlyNavDirections(R.id.action_groupImageFragment_to_groupImageByDealerFragment);
  }
}
