/*
 * Supplies CreationExtras for a view model: the producer's result when it is non-null, otherwise
 * the host activity's default extras.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasLambda8(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val fragment: Fragment,
) : () -> CreationExtras {
  /**
   * requireActivity throws if the fragment is not attached, so invoke only while attached.
   */
  public override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      fragment.requireActivity().defaultViewModelCreationExtras

}
