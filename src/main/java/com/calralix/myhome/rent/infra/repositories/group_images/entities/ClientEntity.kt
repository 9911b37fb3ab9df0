/*
 * Serializable client record: id, name, and a logo URL carried under the key client_logo_url.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientEntity(
    val id: String,
    val name: String,
    @SerialName("client_logo_url")
    val clientLogoUrl: String
)
