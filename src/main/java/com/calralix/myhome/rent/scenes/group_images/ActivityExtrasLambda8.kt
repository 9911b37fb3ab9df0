/*
 * Resolves view-model creation extras. Extras from the given producer are used first, and the host
 * activity's defaults are used when none are produced.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambda8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducerBody: (() -> CreationExtras)? = extrasProducer
        val extrasProducerBodyInvokeResult: CreationExtras? = extrasProducerBody?.invoke()
        if (extrasProducerBodyInvokeResult != null) return extrasProducerBodyInvokeResult
        // requireActivity throws when the fragment is detached from its activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
