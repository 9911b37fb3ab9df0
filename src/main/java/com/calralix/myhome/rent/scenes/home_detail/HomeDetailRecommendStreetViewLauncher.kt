/*
 * Starts an intent from the compose view's context, pinned to the package and activity named in
 * string resources. It then sends the tap through the fragment's treasureData with trackingValue
 * and the current home's psid and groupID.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.calralix.myhome.rent.R

/**
 * Opens the street view link in the map app (explicit component, no chooser) and records the tap.
 */
internal class HomeDetailAction5(
    private val view: ComposeView,
    private val fragment: HomeDetailNativeRecommendFragment,
) : (Uri, String) -> Unit {
    override fun invoke(url: Uri, trackingValue: String) {
        val intent = Intent(Intent.ACTION_VIEW, url).apply {
            setClassName(
                view.context.getString(R.string.google_map_package_name),
                view.context.getString(R.string.google_map_activity),
            )
        }
        try {
            // If no activity matches the pinned component, the exception is swallowed and the
            // event below is still sent.
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
        // With no home loaded, psid and groupID go out as null.
        val home = fragment.homeDetailNativeRecommendViewModel.uiState.value.homeInfo
        fragment.treasureData.sendTDEventNew(
            231L,
            "action",
            "ストリートビュー",
            "サムネイルタップ",
            trackingValue,
            "フォーム内レコメンド物件詳細画面",
            home?.psid,
            home?.groupID,
            null,
        )
    }
}
