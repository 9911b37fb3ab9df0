/*
 * Handles each group images click, emitted as a HomeInfoParent, in a fixed order. It first sends a
 * tracking event that carries the group's psid and groupId. It then prepares the gathered images
 * shared view model with the tapped group and stores a tracking model that names this map search
 * screen as the source. Last, it navigates to the group images graph.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector

internal class GroupImagesClickCollector(private val fragment: MapHomeSearchFragment): FlowCollector<HomeInfoParent> {
    override suspend fun emit(value: HomeInfoParent) {
        fragment.apply {
            treasureData.sendTDEventNew(
                208L,
                "action",
                "画像まとめ",
                "「すべての写真」ボタンタップ",
                "画像上ボタン",
                "地図検索画面",
                value.psid,
                value.groupId,
                null
            )
            // Both shared view model fields are set before navigating, so they are in place by the
            // time the images graph is entered.
            gatheredHomeImagesSharedViewModel.prepareToDisplay(value)
            gatheredHomeImagesSharedViewModel.sharedGatheredHomeImagesTrackingModel = SharedGatheredHomeImagesTrackingModel(
                parentPsid = value.psid,
                groupId = value.groupId,
                sourceScreenName = "地図検索画面"
            )
            findNavController().navigate(R.id.action_mapHomeSearchPrimaryDetailFragment_to_groupImagesGraph)
        }
    }
}
