package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel

/**
 * Drops every item sharing the parent's psid. A null parent returns the list unchanged.
 */
fun List<HomeMediaModel>.filterParentMedia(parentMedia: HomeMediaModel?): List<HomeMediaModel> {
    return parentMedia?.let {
        this.filter { media -> media.detailInfo.psid != parentMedia.detailInfo.psid }
    } ?: this
}
