/*
 * Supplies two argument-free navigation actions used from SearchResultFragment. Each wraps an
 * action id from R in a new ActionOnlyNavDirections, and the private constructor keeps the class
 * to static methods only.
 */
package com.calralix.myhome.rent.scenes.search_result;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class SearchResultFragmentDirections {
  private SearchResultFragmentDirections() {
  }

  public static NavDirections actionPhoneSearchFragmentToHomeDetailNativeFragment() {
    return new ActionOnlyNavDirections(R.id.action_phoneSearchFragment_to_homeDetailNativeFragment);
  }

  public static NavDirections actionSearchResultFragmentToSearchResultOrganizedGraph() {
    return new ActionOnlyNavDirections(R.id.action_searchResultFragment_to_searchResultOrganizedGraph);
  }
}
