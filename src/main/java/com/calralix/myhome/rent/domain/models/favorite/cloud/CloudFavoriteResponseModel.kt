package com.calralix.myhome.rent.domain.models.favorite.cloud

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel

/**
 * The favorites the request added or removed.
 */
data class CloudFavoriteResponseModel(
    val requestFavoriteModelList: List<FavoriteModel>,
)
