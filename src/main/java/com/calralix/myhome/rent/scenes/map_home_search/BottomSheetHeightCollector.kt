/*
 * Moves the fragment's bottom sheet on each Boolean emission: true expands it fully, and false
 * sets it to half expanded.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector

internal class BottomSheetHeightCollector(private val fragment: MapHomeSearchFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The behavior is fetched from the binding on each emission, so the view must exist
        // whenever a value arrives.
        val bottomSheetBehavior = BottomSheetBehavior.from(fragment.binding.bottomSheetLayout)
        if (value) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }
}
