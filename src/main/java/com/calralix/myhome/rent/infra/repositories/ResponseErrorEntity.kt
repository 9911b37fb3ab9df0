/*
 * Serializable wrapper whose error property, keyed "error", holds an ErrorEntity.
 */
package com.calralix.myhome.rent.infra.repositories

import kotlinx.serialization.Serializable

@Serializable
data class ResponseErrorEntity(
    val error: ErrorEntity
)
