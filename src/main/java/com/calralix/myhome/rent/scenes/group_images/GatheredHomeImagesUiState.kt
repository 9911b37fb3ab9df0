/*
 * Holds one screen state for gathered images: the category list, the paged media and the page
 * flags, with a helper that reorders the media around a chosen detail.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel

data class GatheredHomeImagesUiState(
    val categoryMaster: List<HomeImageCategoryModel> = emptyList(),
    val parentMedia: List<HomeMediaModel> = emptyList(),
    val mediaList: List<HomeMediaModel> = emptyList(),
    val isExistNextPage: Boolean = false,
    val fetchedPageNum: Int = 1,
    val isExpired: Boolean = false,
    val isFavorite: Boolean = false,
) {
    // Media whose psid matches come first, followed by the rest without duplicates.
    fun getMediaListPrependedDetail(psid: String?): List<HomeMediaModel> {
        if (psid == null) return mediaList
        // union builds an insertion-ordered set, so with mediaList [a(p1), b(p2), c(p1)] and psid
        // p1 the result is [a, c, b]; equal items in mediaList also collapse into one.
        return (mediaList.filter { media -> media.detailInfo.psid == psid } union mediaList).toList()
    }
}
