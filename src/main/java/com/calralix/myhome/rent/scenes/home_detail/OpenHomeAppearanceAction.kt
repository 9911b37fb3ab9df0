/*
 * For a tapped image index, opens HomeAppearanceFragment on the current home's image list in
 * recommend_native_container. The transaction is added to the back stack, so Back returns to this
 * screen.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.R

class OpenHomeAppearanceAction(
    private val fragment: HomeDetailNativeRecommendFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val state = fragment.homeDetailNativeRecommendViewModel.uiState.value as HomeDetailNativeRecommendUiState
        val homeInfo = state.homeInfo
        val homeDetailInfo = state.homeDetailInfo
        // Both the home and its detail are needed, so a tap before the details have loaded does
        // nothing.
        if (homeInfo != null && homeDetailInfo != null) {
            val homeAppearanceFragment = HomeAppearanceFragment.createInstance(
                homeDetailInfo.imageDataList,
                index,
                homeInfo,
                "HomeDetailNativeRecommendFragment"
            )

            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.recommend_native_container, homeAppearanceFragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
