/*
 * For each emitted inquiry state, builds a home detail bundle keyed by the image viewer fragment's
 * TAG, navigates to the home detail graph, and then sends a tracking event that carries the home's
 * client, psid and group IDs.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.navigation.fragment.findNavController

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.search_result.InquiryUiState

import kotlinx.coroutines.flow.FlowCollector

internal class InquiryNavigationCollector(
    private val fragment: ImageViewerForGatheredHomeImagesFragment
) : FlowCollector<InquiryUiState> {
    override suspend fun emit(value: InquiryUiState) {
        val bundle = HomeDetailFragment.createFragmentBundleOfImageViewerDirectly(
            info = value.homeInfo,
            key = ImageViewerForGatheredHomeImagesFragment.TAG,
            trackInfo = HomeDetailTrackingInfo.createImageViewerForGatheredHomeImages(),
            url = value.url
        )
        // Navigation runs before tracking, so if navigate throws, no event is sent.
        fragment.findNavController().navigate(
            R.id.navigation_home_detail_graph,
            bundle
        )

        // The event reads the same homeInfo as the bundle, so the tracked IDs match the home that
        // was opened.
        fragment.treasureData.sendTDEventNew(
            219L,
            "action",
            "CV1",
            "フォーム問い合わせ",
            value.homeInfo.clientID,
            "画像まとめ用画像ビューアー",
            value.homeInfo.psid,
            value.homeInfo.groupID,
            null
        )
    }
}
