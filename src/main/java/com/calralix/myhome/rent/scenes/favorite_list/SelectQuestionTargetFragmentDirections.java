/*
 * Supplies the one navigation action out of the question-target selection screen, to home detail;
 * it carries only the action id and no arguments.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class SelectQuestionTargetFragmentDirections {
  private SelectQuestionTargetFragmentDirections() {
  }

  public static NavDirections actionSelectQuestionTargetFragmentToHomeDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectQuestionTargetFragment_to_homeDetailFragment);
  }
}
