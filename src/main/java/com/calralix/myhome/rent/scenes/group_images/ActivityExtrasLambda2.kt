/*
 * Supplies view-model creation extras for a fragment. The caller's producer wins when it exists
 * and returns extras; otherwise the host activity's default extras are used.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambda2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducerBody: (() -> CreationExtras)? = extrasProducer
        val extrasProducerBodyInvokeResult: CreationExtras? = extrasProducerBody?.invoke()
        if (extrasProducerBodyInvokeResult != null) return extrasProducerBodyInvokeResult
        // requireActivity throws if the fragment is not attached when this runs.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
