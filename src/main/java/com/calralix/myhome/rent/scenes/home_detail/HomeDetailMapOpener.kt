/*
 * Opens a map of the listing company's address by logging a show-map event, building
 * HomeDetailMapFragment and putting it in the recommend container, but only when detail info and
 * company data both exist.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo

internal class HomeDetailMapOpener(
private val fragment: HomeDetailNativeRecommendFragment,
) : () -> Unit {
override fun invoke() {
fragment.homeDetailNativeRecommendViewModel.uiState.value.homeDetailInfo?.let { info: HomeDetailInfo ->
info.companyData?.let { company ->
fragment.sendTreasureDataShowMap(info)
// Passes the company address, coordinates, house psid and this fragment's simple class name.
val map = HomeDetailMapFragment.createInstance(
 company.companyAddress,
company.companyLatitude,
company.companyLongitude,
 info.houseData.psid,
HomeDetailNativeRecommendFragment::class.java.simpleName,
)
// addToBackStack lets Back restore the previous fragment in the container.
fragment
.parentFragmentManager
.beginTransaction()
.replace(
R.id.recommend_native_container,
map, )
.addToBackStack(null)
.commit()
}
}
}
}
