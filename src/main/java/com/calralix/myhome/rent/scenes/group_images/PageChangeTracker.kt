/*
 * Collects page-index emissions from an image pager. Every emission shows the dealer info fields,
 * but a swipe tracking event is sent only after the initial page has settled. A flag shared with
 * the caller gates the tracking: it stays set until the start page itself is emitted. The psid is
 * read from its state at emit time, so the latest value is sent.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.runtime.MutableState
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class PageChangeTracker<T>(
    private val imageViewerState: ImageViewerForGatheredHomeImagesState,
    private val isFirstPage: Ref.BooleanRef,
    private val treasureData: TreasureDataUtil,
    private val trackingModel: SharedGatheredHomeImagesTrackingModel?,
    private val startPageNum: Int,
    private val psidDelegate: MutableState<String>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        imageViewerState.toggleVisibilityOfDealerInfoFields(true)
        // For example, with startPageNum 3, emissions 0 and then 3 are not tracked, and 3 clears
        // the flag. A later emission of 4 sends event 213.
        if (!isFirstPage.element) {
            treasureData.sendTDEventNew(
                213L,
                "action",
                "画像まとめ",
                "画像スワイプ",
                trackingModel?.sourceScreenName,
                "画像まとめ用画像ビューアー",
                psidDelegate.value,
                trackingModel?.groupId,
                null
            )
        } else {
            // The initial emission of the start page is not tracked as a swipe
            if (value == startPageNum) {
                isFirstPage.element = false
            }
        }
    }
}
