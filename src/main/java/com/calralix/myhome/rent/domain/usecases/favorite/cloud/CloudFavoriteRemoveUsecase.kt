/*
 * Fixes the generic Usecase contract for cloud favorite removal: the request model goes in, the
 * response model comes out, and CloudFavoriteError reports failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class CloudFavoriteRemoveUsecase : Usecase<CloudFavoriteRequestParamModel, CloudFavoriteResponseModel, CloudFavoriteError>
