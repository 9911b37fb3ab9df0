/*
 * Click action for an image in the dealer-grouped list. It first sends an analytics event, then
 * navigates to the image viewer. The viewer gets every dealer's media merged into one list, the
 * home info list and the tapped image's psid. The selected number comes from calculateSelectedNum,
 * which is given the dealer name, the whole map and the item's index.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.util.TreasureDataUtil

internal class DealerItemsTrackingAndViewer(
    private val treasureData: TreasureDataUtil?,
    private val trackingModel: SharedGatheredHomeImagesTrackingModel?,
    private val item: HomeMediaModel,
    private val onNavigateViewer: (Int, SelectedGatheredHomeModel) -> Unit,
    private val mediaListByDealerMap: Map<String, List<HomeMediaModel>>,
    private val dealerName: String,
    private val index: Int,
    private val homeInfoList: List<HomeInfo>
) : () -> Unit {
    override fun invoke() {
        // Tracking is optional: a null TreasureDataUtil sends nothing, and a null tracking model
        // passes null for the source screen and group id.
        treasureData?.sendTDEventNew(
            212L,
            "action",
            "\u753b\u50cf\u307e\u3068\u3081",
            "\u753b\u50cf\u30bf\u30c3\u30d7",
            trackingModel?.sourceScreenName,
            "\u4e0d\u52d5\u7523\u4f1a\u793e\u5225\u753b\u50cf\u307e\u3068\u3081\u753b\u9762",
            item.detailInfo.psid,
            trackingModel?.groupId,
            null,
        )

        // Navigation runs even when the event was skipped.
        onNavigateViewer(
            R.id.navigation_group_image_viewer,
            SelectedGatheredHomeModel(
                allDealerImageList = mediaListByDealerMap.values.flatten(),
                selectedNum = calculateSelectedNum(
                    dealerName = dealerName,
                    mediaListByDealerMap = mediaListByDealerMap,
                    index = index
                ),
                homeInfoList = homeInfoList,
                targetPsid = item.detailInfo.psid
            )
        )
    }
}
