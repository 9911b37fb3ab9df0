/*
 * Serializable body that holds only the status string returned by the metadata request.
 */
package com.calralix.myhome.rent.infra.repositories.street_view_info.entities

import kotlinx.serialization.Serializable

@Serializable
data class StreetViewMetaDataResponseEntity(
    val status: String
)
