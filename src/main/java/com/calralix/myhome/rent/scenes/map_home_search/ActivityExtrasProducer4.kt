/*
 * Supplies creation extras for activity-scoped ViewModels: the given producer's result, or the
 * host activity's defaults if that is missing or null.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer4(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws when no activity is attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
