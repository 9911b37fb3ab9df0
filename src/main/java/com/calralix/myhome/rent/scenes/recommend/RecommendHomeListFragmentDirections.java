/*
 * Supplies the NavDirections for the action named from the search result fragment to the organized
 * search result graph, carrying only the action id and no arguments.
 */
package com.calralix.myhome.rent.scenes.recommend;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class RecommendHomeListFragmentDirections {
  private RecommendHomeListFragmentDirections() {
  }

  public static NavDirections actionSearchResultFragmentToSearchResultOrganizedGraph() {
    return new ActionOnlyNavDirections(R.id.action_searchResultFragment_to_searchResultOrganizedGraph);
  }
}
