package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * 取得收藏
 *
 * @constructor Create empty Cloud favorite get usecase
 */
abstract class CloudFavoriteGetUsecase :
    Usecase<String, List<FavoriteModel>, CloudFavoriteError>
