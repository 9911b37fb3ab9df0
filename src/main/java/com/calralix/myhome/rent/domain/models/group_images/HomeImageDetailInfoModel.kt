package com.calralix.myhome.rent.domain.models.group_images

/**
 * The home a media item belongs to: its detail page URL, inquiry form and dealer.
 */
data class HomeImageDetailInfoModel(
    val psid: String,
    val expired: Boolean,
    val detailUrl: String,
    val inquiryFormUrl: String?,
    val dealerName: String,
    val partner: PartnerModel,
)
