/*
 * Gives creation extras from the passed producer, or from the fragment's host activity when no
 * producer exists.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * The activity lookup happens only when the producer is null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
