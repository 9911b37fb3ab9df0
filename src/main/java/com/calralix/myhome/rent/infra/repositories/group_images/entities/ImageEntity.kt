/*
 * Holds one image entry decoded by kotlinx.serialization, where url is the only field the JSON
 * must contain.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map to these properties through SerialName, and any optional key left out
 * decodes as null.
 */
@Serializable
data class ImageEntity(
    val url: String,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("category_name") val categoryName: String? = null,
    @SerialName("client_category_name") val clientCategoryName: String? = null,
    val comment: String? = null,
    @SerialName("min_resolution") val minResolution: Int? = null,
)
