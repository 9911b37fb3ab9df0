/*
 * Returns NavDirections for the three actions that leave the favorite-list primary-detail screen:
 * to the home detail screen, to the native home detail screen and to question-target selection.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class FavoriteListPrimaryDetailFragmentDirections {
  private FavoriteListPrimaryDetailFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id with no argument bundle, so each
   * destination receives nothing from these helpers.
   */
  public static NavDirections actionFavoriteListPrimaryDetailFragmentToHomeDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_favoriteListPrimaryDetailFragment_to_homeDetailFragment);
  }

  public static NavDirections actionFavoriteListPrimaryDetailFragmentToHomeDetailNativeFragment() {
    return new ActionOnlyNavDirections(R.id.action_favoriteListPrimaryDetailFragment_to_homeDetailNativeFragment);
  }

  public static NavDirections actionFavoriteListPrimaryDetailFragmentToSelectQuestionTargetFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_favoriteListPrimaryDetailFragment_to_selectQuestionTargetFragment);
  }
}
