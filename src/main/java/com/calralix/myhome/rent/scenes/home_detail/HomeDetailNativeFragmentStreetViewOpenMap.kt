/*
 * Handles a street-view tap: opens the given Uri in one explicit map activity whose package and
 * class come from string resources, then sends a tracking event with the caller's tracking value
 * and the home's psid and group ID.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo

internal class HomeDetailNativeFragmentStreetViewOpenMap(
    private val view: ComposeView,
    private val fragment: HomeDetailNativeFragment,
    private val homeInfo: HomeInfo,
) : (Uri, String) -> Unit {
    override fun invoke(
        url: Uri,
        trackingValue: String,
    ) {
        val intent =
            Intent().apply {
                action = Intent.ACTION_VIEW
                // setClassName makes the intent explicit, so only that single activity can receive
                // the ACTION_VIEW.
                setClassName(
                    view.context.getString(R.string.google_map_package_name),
                    view.context.getString(R.string.google_map_activity),
                )
                data = url
            }
        // When no such activity is installed, ActivityNotFoundException is caught and execution
        // still reaches the tracking call below.
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }

        // Skipped when treasure is null. The BSID is left empty.
        fragment.treasure?.sendTDEventNew(
            231L,
            "action",
            "ストリートビュー",
            "サムネイルタップ",
            trackingValue,
            "物件詳細画面_ネイティブ",
            homeInfo.psid,
            homeInfo.groupID,
            "",
        )
    }
}
