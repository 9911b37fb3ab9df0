/*
 * Kotlinx-serialization shape of a cloud favorite-info record, mapping the JSON keys
 * bookmark_count and group_id onto Kotlin properties.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CloudHomeFavoriteInfoEntity(
    @SerialName("bookmark_count") val totalUsersRegisteringFavorite: Int,
    @SerialName("group_id") val groupId: String,
)
