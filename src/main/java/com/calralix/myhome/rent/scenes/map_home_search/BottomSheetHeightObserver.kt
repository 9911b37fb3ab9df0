/*
 * Collects the shared view model's bottom sheet height flow into a BottomSheetHeightCollector,
 * suspending the caller while it collects.
 */
package com.calralix.myhome.rent.scenes.map_home_search

internal class BottomSheetHeightObserver(private val fragment: MapHomeSearchFragment) {
    suspend fun observe() {
        fragment.interactiveSearchSharedViewModel.changeBottomSheetHeightToMax.collect(BottomSheetHeightCollector(fragment))
    }
}
