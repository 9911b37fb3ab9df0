/*
 * Serializable error payload made of a type and a message, held by ResponseErrorEntity.
 */
package com.calralix.myhome.rent.infra.repositories

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEntity(
    val type: String,
    val message: String,
)
