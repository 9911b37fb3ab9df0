/*
 * Supplies navigation directions out of the new-arrival home screen. Each static method wraps one
 * navigation action id in an ActionOnlyNavDirections, which carries no arguments, ready to be
 * passed to a NavController.
 */
package com.calralix.myhome.rent.scenes.new_arrival;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class NewArrivalHomeFragmentDirections {
  private NewArrivalHomeFragmentDirections() {
  }

  public static NavDirections actionNewArrivalHomeFragmentToNewArrivalPushNotificationSettingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalHomeFragment_to_newArrivalPushNotificationSettingFragment);
  }

  public static NavDirections actionNewArrivalHomeFragmentToNewArrivalHomeSummaryFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalHomeFragment_to_newArrivalHomeSummaryFragment);
  }
}
