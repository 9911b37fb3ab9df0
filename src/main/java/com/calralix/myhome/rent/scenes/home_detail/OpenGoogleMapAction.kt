/*
 * Opens a Uri in a map activity whose package and class names come from string resources, then
 * sends a tracking event. The event carries the caller's tracking value and the current home's
 * psid and group ID.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Intent
import android.net.Uri

import androidx.compose.ui.platform.ComposeView

import com.calralix.myhome.rent.R

class OpenGoogleMapAction(
    private val composeView: ComposeView,
    private val fragment: HomeDetailNativeRecommendFragment
) : (Uri, String) -> Unit {
    override fun invoke(url: Uri, trackingValue: String) {
        val intent = Intent().apply {
            setAction(Intent.ACTION_VIEW)
            // Setting the class name makes the intent explicit. If that activity is missing,
            // startActivity throws and no tracking event is sent.
            setClassName(
                composeView.context.getString(R.string.google_map_package_name),
                composeView.context.getString(R.string.google_map_activity)
            )
            setData(url)
        }
        composeView.context.startActivity(intent)
        // When the UI state has no home, the psid and group ID are sent as empty strings.
        fragment.treasureData.sendTDEventNew(
            231, "action",
            "ストリートビュー",
            "サムネイルタップ",
            trackingValue,
            "フォーム内レコメンド物件詳細画面",
            (fragment.homeDetailNativeRecommendViewModel.uiState.value as HomeDetailNativeRecommendUiState).homeInfo?.psid ?: "",
            (fragment.homeDetailNativeRecommendViewModel.uiState.value as HomeDetailNativeRecommendUiState).homeInfo?.groupID ?: "", ""
        )
    }
}
