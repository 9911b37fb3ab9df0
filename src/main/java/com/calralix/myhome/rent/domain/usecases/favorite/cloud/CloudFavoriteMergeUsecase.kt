/*
 * Fixes the generic Usecase contract for the merge: a CloudFavoriteMergeModel goes in, Unit comes
 * out, and CloudFavoriteError reports failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteMergeModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class CloudFavoriteMergeUsecase : Usecase<CloudFavoriteMergeModel, Unit, CloudFavoriteError>
