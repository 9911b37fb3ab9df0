/*
 * Gives the list fragment one navigation action with no arguments, made by wrapping its resource
 * action id in ActionOnlyNavDirections.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class NewArrivalHomeListFragmentDirections {
  private NewArrivalHomeListFragmentDirections() {
  }

  public static NavDirections actionSearchResultFragmentToSearchResultOrganizedGraph() {
    return new ActionOnlyNavDirections(R.id.action_searchResultFragment_to_searchResultOrganizedGraph);
  }
}
