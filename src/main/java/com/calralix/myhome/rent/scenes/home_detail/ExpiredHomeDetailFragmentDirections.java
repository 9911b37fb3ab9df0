/*
 * Supplies NavDirections for the two navigation actions that leave this destination. Each carries
 * only an action id and no arguments, so the navigation graph alone decides the target.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class ExpiredHomeDetailFragmentDirections {
  private ExpiredHomeDetailFragmentDirections() {
  }

  public static NavDirections actionExpiredHomeDetailFragmentToHomeDetailNativeFragment() {
    return new ActionOnlyNavDirections(R.id.action_expiredHomeDetailFragment_to_homeDetailNativeFragment);
  }

  public static NavDirections actionExpiredHomeDetailFragmentToHomeDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_expiredHomeDetailFragment_to_homeDetailFragment);
  }
}
