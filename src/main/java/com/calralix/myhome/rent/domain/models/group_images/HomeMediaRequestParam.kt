package com.calralix.myhome.rent.domain.models.group_images

/**
 * A page of a building's media (groupId, page, limit), or the media of the given homes (psids,
 * comma-separated).
 */
data class HomeMediaRequestParam(
    val groupId: String? = null,
    val page: Int? = null,
    val limit: Int? = null,
    val psids: String? = null,
)
