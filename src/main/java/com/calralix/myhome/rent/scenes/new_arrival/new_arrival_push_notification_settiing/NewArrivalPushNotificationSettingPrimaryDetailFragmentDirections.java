/*
 * Supplies navigation directions out of the push notification setting primary-detail screen. The
 * destinations are a home detail screen, a native home detail screen and the new-arrival home list
 * graph. Each static method returns an ActionOnlyNavDirections built from a single action id, so
 * no arguments or bundle travel with the navigation. Any data the destination needs has to reach
 * it another way. The private constructor keeps the class as a holder of static methods only.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class NewArrivalPushNotificationSettingPrimaryDetailFragmentDirections {
  private NewArrivalPushNotificationSettingPrimaryDetailFragmentDirections() {
  }

  public static NavDirections actionNewArrivalPushNotificationSettingPrimaryDetailFragmentToHomeDetailFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalPushNotificationSettingPrimaryDetailFragment_to_homeDetailFragment);
  }

  public static NavDirections actionNewArrivalPushNotificationSettingPrimaryDetailFragmentToHomeDetailNativeFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalPushNotificationSettingPrimaryDetailFragment_to_homeDetailNativeFragment);
  }

  public static NavDirections actionNewArrivalPushNotificationSettingFragmentToNewArrivalHomeListGraph(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalPushNotificationSettingFragment_to_newArrivalHomeListGraph);
  }
}
