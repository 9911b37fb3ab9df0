/*
 * Hands back the constructor's fragment each time it is invoked, with no lookup.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment

public class ViewModelsFragmentLambda16(
  private val fragment: Fragment,
) : () -> Fragment {
  public override operator fun invoke(): Fragment = fragment

}
