/*
 * Returns the host activity's ViewModelStore, so view models resolved through it live in the
 * activity's scope.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreLambda7(
  private val fragment: Fragment,
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
