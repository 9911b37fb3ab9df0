package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * 新增收藏
 *
 * @constructor Create empty Cloud favorite add usecase
 */
abstract class CloudFavoriteAddUsecase :
    Usecase<CloudFavoriteRequestParamModel, CloudFavoriteResponseModel, CloudFavoriteError>
