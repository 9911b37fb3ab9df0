/*
 * Collects the view model's shouldDisplayMailIcon flow and hands each Boolean to a collector that
 * shows or hides the fragment's mail icon.
 */
package com.calralix.myhome.rent.scenes.home_detail

class ConsumeShouldDisplayMailIcon(private val fragment: HomeDetailNativeFragment) {
    suspend fun collectShouldDisplayMailIcon() {
        fragment.viewModel.shouldDisplayMailIcon.collect(
            ConsumeShouldDisplayMailIconCollector(
                fragment,
            ),
        )
    }
}
