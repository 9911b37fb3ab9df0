/*
 * Provides navigation directions out of the primary-detail screen. Its only action carries no
 * arguments and names, by resource id, the action that leads to ChildHomeListFragment.
 */
package com.calralix.myhome.rent.scenes.child_home_list;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calralix.myhome.rent.R;

public class ChildHomeListPrimaryDetailFragmentDirections {
  private ChildHomeListPrimaryDetailFragmentDirections() {
  }

  public static NavDirections actionChildHomeListPrimaryDetailFragmentToChildHomeListFragment() {
    return new ActionOnlyNavDirections(R.id.action_ChildHomeListPrimaryDetailFragment_to_ChildHomeListFragment);
  }
}
