package com.calralix.myhome.rent.domain.models.group_images

/**
 * The client (real-estate company) that listed a home.
 */
data class PartnerModel(
    val id: String,
    val logoUrl: String,
)
