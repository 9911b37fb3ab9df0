/*
 * Serializable dealer record; the company_name key may be missing or null, leaving companyName
 * null.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DealerEntity(
    val name: String,
    @SerialName("company_name")
    val companyName: String? = null,
)
