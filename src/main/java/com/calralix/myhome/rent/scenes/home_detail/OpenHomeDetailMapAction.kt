/*
 * Opens HomeDetailMapFragment for the address, coordinates and psid of the current home detail. It
 * replaces recommend_native_container and is added to the back stack.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.R

class OpenHomeDetailMapAction(
    private val fragment: HomeDetailNativeRecommendFragment
) : () -> Unit {
    override fun invoke() {
        val state = fragment.homeDetailNativeRecommendViewModel.uiState.value as HomeDetailNativeRecommendUiState
        // Without loaded details there is no map and no tracking. The map tracking event is sent
        // before the fragment switch.
        state.homeDetailInfo?.let { detailInfo ->
            fragment.sendTreasureDataShowMap(detailInfo)

            // 生成新的地图fragment
            val mapFragment = HomeDetailMapFragment.createInstance(
                detailInfo.houseData.propertyAddress,
                detailInfo.houseData.propertyLatitude,
                detailInfo.houseData.propertyLongitude,
                detailInfo.houseData.psid,
                "HomeDetailNativeRecommendFragment"
            )

            // 切换到新fragment
            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.recommend_native_container, mapFragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
