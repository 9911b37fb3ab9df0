/*
 * A serializable commute route summary whose destination name is stored under the serialized key
 * name.
 */
package com.calralix.myhome.rent.domain.models.search_commute

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommutingRoute(
    @SerialName("name")
    val destinationName: String,
    val time: Int,
    val transitCount: Int
)
