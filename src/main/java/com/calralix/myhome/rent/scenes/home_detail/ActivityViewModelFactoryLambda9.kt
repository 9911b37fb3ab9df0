/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws when the fragment has no activity.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

public class ActivityViewModelFactoryLambda9(
  private val fragment: Fragment,
) : () -> Factory {
  public override operator fun invoke(): Factory =
      fragment.requireActivity().defaultViewModelProviderFactory

}
