/*
 * Click action for the around-home street view. It builds an ACTION_VIEW intent aimed at the map
 * app activity named in string resources, carrying the street-view URI. It starts that intent,
 * then sends a tracking event through TreasureDataUtil.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.street_view.AroundHomeStreetViewInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.util.TreasureDataUtil

class LaunchStreetViewAction(
    private val context: Context,
    private val aroundHomeStreetViewInfo: AroundHomeStreetViewInfo,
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
        intent.data = (aroundHomeStreetViewInfo.streetViewUri)
        // When no activity matches, the exception is swallowed, so the tracking event below is
        // still sent.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
        // The ID sent is detailPsid, or homeInfo's psid when that is null; this home entry always
        // reports position 1.
        treasureData.sendTDEventNew(
            231,
            "action",
            "ストリートビュー",
            "サムネイルタップ",
            "物件周辺, 1",
            "画像まとめ画面",
            detailPsid ?: homeInfo?.psid,
            homeInfo?.groupID,
            ""
        )
    }
}
