/*
 * Pins the generic Usecase to a recommended-home query, a list of homes and
 * RecommendedHomeGetError, giving injection one abstract type to bind.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeGetQuery
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class RecommendedHomeGetUsecase :
    Usecase<RecommendedHomeGetQuery,
        List<RecommendedHomeModel>,
        RecommendedHomeGetError> {
}
