/*
 * The JSON key "api" fills native, which translation prefers over web when it is non-null.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeDetailUrlEntity(
    @SerialName("api") val native: String?,
    val web: String
)
