/*
 * Supplies the single navigation action out of the dealer-grouped images screen. It passes no
 * arguments to the next screen.
 */
package com.calralix.myhome.rent.scenes.group_images;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class GatheredHomeImagesGroupByDealerFragmentDirections {
  private GatheredHomeImagesGroupByDealerFragmentDirections() {
  }

  /**
   * The action id's name starts with groupImageFragment even though this class belongs to the
   * dealer-grouped screen, so search the graph by the id as written.
   */
  public static NavDirections actionGroupImageFragmentToGroupImageViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_groupImageFragment_to_groupImageViewerFragment);
  }
}
