/*
 * Supplies the NavDirections for the one action leaving this destination; it carries an action id
 * only and passes no arguments.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class HomeDetailFragmentDirections {
  private HomeDetailFragmentDirections() {
  }

  public static NavDirections actionHomeDetailWebViewFragmentToHomeDetailNativeRecommendGraph() {
    return new ActionOnlyNavDirections(R.id.action_homeDetailWebViewFragment_to_homeDetailNativeRecommendGraph);
  }
}
