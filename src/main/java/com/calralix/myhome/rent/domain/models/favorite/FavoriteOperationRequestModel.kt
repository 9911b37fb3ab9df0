/*
 * Wraps one favorite entry as the request for a favorite operation.
 */
package com.calralix.myhome.rent.domain.models.favorite

data class FavoriteOperationRequestModel(
    val favoriteModel: FavoriteModel,
)
