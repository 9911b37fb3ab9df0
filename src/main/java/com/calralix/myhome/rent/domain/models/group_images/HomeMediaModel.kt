package com.calralix.myhome.rent.domain.models.group_images

/**
 * A media item with its home and category.
 */
data class HomeMediaModel(
    val detailInfo: HomeImageDetailInfoModel,
    val category: HomeImageCategoryModel,
    val media: MediaModel,
) {
    companion object {
        /** 「全ての画像」カテゴリー */
        val ALL_GATHERED_IMAGES_CATEGORY = HomeImageCategoryModel("all", "全ての画像", 0)
    }
}

/**
 * True when there are items and every one of their homes has expired.
 */
fun List<HomeMediaModel>.isAllExpired(): Boolean = isNotEmpty() && all { it.detailInfo.expired }
