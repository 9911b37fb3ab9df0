/*
 * Collects inquiry URL states; for each one it sends a tracking event carrying the home's client,
 * psid and group IDs, then opens the home detail graph.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.navigation.fragment.findNavController

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment

suspend fun GatheredHomeImagesFragment.observeInquiryUrl() {
    homeInquiryViewModel.inquiryUrl.collect { inquiryUrlUIState ->
        treasureData.sendTDEventNew(
            219L,
            "action",
            "CV1",
            "フォーム問い合わせ",
            inquiryUrlUIState.homeInfo.clientID,
            "画像まとめ画面",
            inquiryUrlUIState.homeInfo.psid,
            inquiryUrlUIState.homeInfo.groupID,
            null
        )
        // Packs the home info, this fragment's TAG, gathered-images tracking info and the inquiry
        // URL into the bundle passed to the detail graph.
        val bundle = HomeDetailFragment.createFragmentBundleOfGroupImageTopDirectly(
            inquiryUrlUIState.homeInfo,
            GatheredHomeImagesFragment.TAG,
            HomeDetailTrackingInfo.createGatheredHomeImages(),
            inquiryUrlUIState.url
        )
        findNavController().navigate(R.id.navigation_home_detail_graph, bundle)
    }
}
