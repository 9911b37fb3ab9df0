/*
 * Favorite metadata: creation time, owner (default Mine) and property existence (default true).
 */
package com.calralix.myhome.rent.domain.models.favorite

import java.time.ZonedDateTime

data class FavoriteHomeInfoMetaDataModel(
    val createdAt: ZonedDateTime,
    val owner: FavoriteHomeInfoOwner = FavoriteHomeInfoOwner.Mine,
    val isPropertyExists: Boolean = true
)
