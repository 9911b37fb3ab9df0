/*
 * Click action for a station street view. It opens the station's street-view URI in the map app
 * activity named in string resources and ignores ActivityNotFoundException, then sends a tracking
 * event. It works like LaunchStreetViewAction except for the event label, which names the station
 * and its display position.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.street_view.AroundStationStreetViewInfo
import com.calralix.myhome.rent.domain.models.street_view.StreetViewInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.util.TreasureDataUtil

class OpenStationStreetView(
    private val context: Context,
    private val aroundStationStreetViewInfo: AroundStationStreetViewInfo,
    private val streetViewInfo: StreetViewInfo,
    private val index: Int,
    private val detailPsid: String?,
    private val homeInfo: HomeInfo?,
    private val treasureData: TreasureDataUtil
): ()-> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setClassName(
            context.getString(R.string.google_map_package_name),
            context.getString(R.string.google_map_activity)
        )
        intent.data = (aroundStationStreetViewInfo.streetViewUri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }

        // The position counts the home entry first: with aroundHomeStreetViewInfo present, station
        // index 0 reports 2, and without it, index 0 reports 1. The ID is detailPsid, else
        // homeInfo's psid.
        treasureData.sendTDEventNew(
            231,
            "action",
            "ストリートビュー",
            "サムネイルタップ",
            aroundStationStreetViewInfo.areaStation.stationName + "駅周辺, ${
                if (
                    streetViewInfo.aroundHomeStreetViewInfo == null
                ) index + 1 else index + 2
            }",
            "画像まとめ画面",
            detailPsid ?: homeInfo?.psid,
            homeInfo?.groupID,
            ""
        )
    }
}
