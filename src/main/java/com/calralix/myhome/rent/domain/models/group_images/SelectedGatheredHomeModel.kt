package com.calralix.myhome.rent.domain.models.group_images

import com.calralix.myhome.rent.model.HomeInfo

/**
 * What the image viewer opens with: every dealer's media, the position of the tapped one, the
 * homes of the building and the tapped home.
 */
data class SelectedGatheredHomeModel(
    val allDealerImageList: List<HomeMediaModel>,
    val selectedNum: Int,
    val homeInfoList: List<HomeInfo>,
    val targetPsid: String,
)
