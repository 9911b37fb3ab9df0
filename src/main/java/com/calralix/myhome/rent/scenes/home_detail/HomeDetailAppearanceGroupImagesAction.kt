/*
 * Handles the tap that opens the gathered images screen. It sends a tracking event, fills the
 * shared gathered-images view model with this home's psid, group id and a tracking model, then
 * navigates to the group images graph. The Boolean only tells which of two buttons was tapped and
 * changes nothing but the event label. All view model fields are set before navigate is called.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel

class HomeDetailAppearanceGroupImagesAction(
    private val fragment: HomeDetailNativeFragment,
) : (Boolean) -> Unit {
    override fun invoke(seeMore: Boolean) {
        // Picks one of two fixed labels depending on which button was tapped.
        val label = when (seeMore) {
            true -> "\u3082\u3063\u3068\u898b\u308b\u30dc\u30bf\u30f3"
            false -> "\u753b\u50cf\u4e0a\u30dc\u30bf\u30f3"
        }
        // homeInfo must be non-null here: the !! throws NullPointerException before any view model
        // update or navigation.
        fragment.treasure?.sendTDEventNew(
            208L,
            "action",
            "\u753b\u50cf\u307e\u3068\u3081",
            "\u300c\u3059\u3079\u3066\u306e\u5199\u771f\u300d\u30dc\u30bf\u30f3\u30bf\u30c3\u30d7",
            label,
            "\u7269\u4ef6\u8a73\u7d30\u753b\u9762_\u30cd\u30a4\u30c6\u30a3\u30d6",
            fragment.homeInfo!!.psid,
            fragment.homeInfo!!.groupID,
            null,
        )
        fragment.gatheredHomeImagesSharedViewModel.detailPsid = fragment.homeInfo!!.psid
        // Called before groupId and the tracking model are set in either branch below.
        fragment.gatheredHomeImagesSharedViewModel.prepareToDisplay(null)
        // A parent psid and group id held by the fragment take priority; otherwise both values
        // come from homeInfo. Either way, the same graph is opened.
        if (fragment.parentPsid != null && fragment.groupId != null) {
            fragment.gatheredHomeImagesSharedViewModel.groupId = fragment.groupId!!
            fragment.gatheredHomeImagesSharedViewModel.sharedGatheredHomeImagesTrackingModel =
                SharedGatheredHomeImagesTrackingModel(
                    parentPsid = fragment.parentPsid!!,
                    groupId = fragment.groupId!!,
                    sourceScreenName = "\u7269\u4ef6\u8a73\u7d30\u753b\u9762_\u30cd\u30a4\u30c6\u30a3\u30d6",
                )
            fragment.findNavController().navigate(R.id.navigation_group_images_graph)
        } else {
            // groupId is passed through as-is, while the tracking model below substitutes empty
            // strings for missing values.
            fragment.gatheredHomeImagesSharedViewModel.groupId = fragment.homeInfo?.groupID
            fragment.gatheredHomeImagesSharedViewModel.sharedGatheredHomeImagesTrackingModel =
                SharedGatheredHomeImagesTrackingModel(
                    parentPsid = fragment.homeInfo?.psid ?: "",
                    groupId = fragment.homeInfo?.groupID ?: "",
                    sourceScreenName = "\u7269\u4ef6\u8a73\u7d30\u753b\u9762_\u30cd\u30a4\u30c6\u30a3\u30d6",
                )
            fragment.findNavController().navigate(R.id.navigation_group_images_graph)
        }
    }
}
