/*
 * Supplies the NavDirections for the action from the onboarding tutorial image fragment to the
 * search options destination, carrying only the action id and no arguments.
 */
package com.calralix.myhome.rent.scenes.onboarding_tutorial;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class OnboardingTutorialFragmentDirections {
  private OnboardingTutorialFragmentDirections() {
  }

  public static NavDirections actionOnboardingTutorialImageFragmentToNavigationSearchOptions() {
    return new ActionOnlyNavDirections(R.id.action_onboardingTutorialImageFragment_to_navigation_search_options);
  }
}
