/*
 * Serializable panorama item whose snake_case JSON keys map to the camelCase properties.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing url makes decoding fail; every other key may be absent and then reads as null.
 */
@Serializable
data class PanoramaEntity(
    val url: String,
    val title: String? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("category_name") val categoryName: String? = null,
    @SerialName("client_category_name") val clientCategoryName: String? = null,
)
