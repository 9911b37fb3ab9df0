/*
 * Calls the fragment's sendTreasureDataShowMap with the detail read at tap time, then swaps in a
 * map fragment built from the house's address, coordinates and psid.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.R

/**
 * Opens the map of the home's own address over the recommend content; back returns to it.
 */
internal class HomeDetailAction2(
    private val fragment: HomeDetailNativeRecommendFragment,
) : () -> Unit {
    override fun invoke() {
        // Without a loaded detail, the tap does nothing, and the tracking call is skipped too.
        val info = fragment.homeDetailNativeRecommendViewModel.uiState.value.homeDetailInfo ?: return
        val house = info.houseData
        fragment.sendTreasureDataShowMap(info)
        // A null address, latitude or longitude goes over as an empty string.
        val map = HomeDetailMapFragment.createInstance(
            house.propertyAddress ?: "",
            house.propertyLatitude ?: "",
            house.propertyLongitude ?: "",
            house.psid,
            HomeDetailNativeRecommendFragment::class.java.simpleName,
        )
        fragment.parentFragmentManager.beginTransaction()
            .replace(R.id.recommend_native_container, map)
            .addToBackStack(null)
            .commit()
    }
}
