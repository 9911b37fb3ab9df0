/*
 * Supplies CreationExtras for an activity-scoped view model. A non-null caller producer wins;
 * otherwise it uses the host activity's defaults, which need an attached fragment.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
