/*
 * Offers a navigation action from SearchPrimaryDetailFragment toward recommendHomeListFragment. It
 * carries no arguments, only an action id from R wrapped in ActionOnlyNavDirections.
 */
package com.calralix.myhome.rent.scenes.search_result;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class SearchPrimaryDetailFragmentDirections {
  private SearchPrimaryDetailFragmentDirections() {
  }

  public static NavDirections actionSearchPrimaryDetailFragmentToRecommendHomeListFragment() {
    return new ActionOnlyNavDirections(R.id.action_searchPrimaryDetailFragment_to_recommendHomeListFragment);
  }
}
