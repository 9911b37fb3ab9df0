package com.calralix.myhome.rent.scenes.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * requireActivity, which throws when detached, runs only if the producer is null or returns
     * null.
     */
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras when no producer gives any
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
