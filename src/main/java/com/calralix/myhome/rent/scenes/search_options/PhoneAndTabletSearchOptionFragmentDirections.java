/*
 * Supplies navigation directions for the search-options screen: the one factory method wraps an
 * action resource id with no arguments, and the private constructor keeps the class from being
 * instantiated.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class PhoneAndTabletSearchOptionFragmentDirections {
  private PhoneAndTabletSearchOptionFragmentDirections() {
  }

  public static NavDirections actionNavigationSearchOptionsToOnboardingTutorialImageFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_search_options_to_onboardingTutorialImageFragment);
  }
}
