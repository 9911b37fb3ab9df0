/*
 * Turns a tapped image index into a fragment transaction, reading the view model's ui state at tap
 * time; the images go over as a new ArrayList copied from the detail's list.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.R

/**
 * Opens the home's images at the tapped index over the recommend content; back returns to it.
 */
internal class HomeDetailAction4(
    private val fragment: HomeDetailNativeRecommendFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val uiState = fragment.homeDetailNativeRecommendViewModel.uiState.value
        // If either value is missing, the tap is dropped silently, since the image screen needs
        // both.
        val info = uiState.homeDetailInfo ?: return
        val home = uiState.homeInfo ?: return
        val appearance = HomeAppearanceFragment.createInstance(
            ArrayList(info.imageDataList),
            index,
            home,
            HomeDetailNativeRecommendFragment::class.java.simpleName,
        )
        fragment.parentFragmentManager.beginTransaction()
            .replace(R.id.recommend_native_container, appearance)
            .addToBackStack(null)
            .commit()
    }
}
