/*
 * Supplies view model CreationExtras: the producer's non-null result wins, otherwise the host
 * activity's default extras are used.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProvider(
private val extrasProducer: (() -> CreationExtras)?,
private val fragment: Fragment,
) : () -> CreationExtras {
override fun invoke(): CreationExtras {
extrasProducer?.invoke()?.let { return it }
// requireActivity throws if the fragment is not attached to an activity.
return fragment.requireActivity().defaultViewModelCreationExtras
}
}
