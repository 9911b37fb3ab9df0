/*
 * Supplies creation extras from an optional producer. A missing producer, or one that returns
 * null, falls back to the host activity's default extras.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambda5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducerBody: (() -> CreationExtras)? = extrasProducer
        val extrasProducerBodyInvokeResult: CreationExtras? = extrasProducerBody?.invoke()
        if (extrasProducerBodyInvokeResult != null) return extrasProducerBodyInvokeResult
        // This fails with an exception when the fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
