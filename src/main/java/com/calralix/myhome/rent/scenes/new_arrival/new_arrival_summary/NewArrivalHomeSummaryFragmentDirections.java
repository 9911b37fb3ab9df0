/*
 * Gives the summary fragment one navigation action with no arguments, made by wrapping its
 * resource action id in ActionOnlyNavDirections for use with NavController.navigate.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class NewArrivalHomeSummaryFragmentDirections {
  private NewArrivalHomeSummaryFragmentDirections() {
  }

  public static NavDirections actionNewArrivalHomeSummaryFragmentToNewArrivalHomeListGraph(
      ) {
    return new ActionOnlyNavDirections(R.id.action_newArrivalHomeSummaryFragment_to_newArrivalHomeListGraph);
  }
}
