/*
 * Supplies navigation directions for leaving the map home search screen. Each static method wraps
 * one navigation action ID in an ActionOnlyNavDirections, which carries no arguments. A caller
 * passes the result to a NavController's navigate call.
 */
package com.calralix.myhome.rent.scenes.map_home_search;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class MapHomeSearchPrimaryDetailFragmentDirections {
  /**
   * The private constructor stops instantiation, since the class holds only static helpers.
   */
  private MapHomeSearchPrimaryDetailFragmentDirections() {
  }

  public static NavDirections actionPhoneMapHomeSearchFragmentToHomeDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_phoneMapHomeSearchFragment_to_homeDetailFragment);
  }

  public static NavDirections actionMapHomeSearchPrimaryDetailFragmentToHomeDetailNativeFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapHomeSearchPrimaryDetailFragment_to_homeDetailNativeFragment);
  }

  public static NavDirections actionMapHomeSearchPrimaryDetailFragmentToGroupImagesGraph() {
    return new ActionOnlyNavDirections(R.id.action_mapHomeSearchPrimaryDetailFragment_to_groupImagesGraph);
  }
}
