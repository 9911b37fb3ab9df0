/*
 * Handles a tap on the property map. It logs tracking event 131 with the property's psid, then
 * navigates to the map graph with a bundle built from the address, latitude, longitude, psid and
 * this fragment's class name.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo

class HomeDetailNativeFragmentPropertyMapAction(private val fragment: HomeDetailNativeFragment,
private val homeDetailInfo: HomeDetailInfo
) :
    (LatLng) -> Unit {
    /**
     * The tapped LatLng is not used; the bundle takes its coordinates from homeDetailInfo.
     */
    override fun invoke(it: LatLng) {
        // fragment.detail must be non-null here, or the !! throws before any event is sent or
        // navigation happens.
        fragment.treasure?.sendTDEventNew(131,
            "action",
            "その他",
            "地図ページ遷移",
            null,
            "物件詳細画面_ネイティブ",
            fragment.detail!!.houseData.psid,
            null,
            null)
        fragment.findNavController()
            .navigate(R.id.navigation_home_detail_map_graph,
                HomeDetailMapFragment.createFragmentBundle(
                    homeDetailInfo.houseData.propertyAddress,
                    homeDetailInfo.houseData.propertyLatitude,
                    homeDetailInfo.houseData.propertyLongitude,
                    fragment.detail!!.houseData.psid,
                    HomeDetailNativeFragment::class.java.simpleName))
    }
}
