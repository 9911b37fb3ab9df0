package com.calralix.myhome.rent.infra.repositories.group_images.entities

import kotlinx.serialization.Serializable

/**
 * One building of a media page, with the media of its rooms.
 */
@Serializable
data class ParentImagesEntity(
    val properties: List<ChildImagesEntity>,
)
