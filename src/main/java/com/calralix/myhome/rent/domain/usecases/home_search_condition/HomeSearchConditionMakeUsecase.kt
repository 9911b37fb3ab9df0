/*
 * Declares a use case that takes a position-coordinate region model and yields a home search
 * condition that may be null.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion.HomeGroupPositionCoordinateRegionModel
import kotlinx.coroutines.flow.SharedFlow

abstract class HomeSearchConditionMakeUsecase : Usecase<HomeGroupPositionCoordinateRegionModel, HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError> {
    /**
     * Exposes the results as a SharedFlow that several collectors can observe together. The
     * condition inside Ok may be null.
     */
    abstract fun homeSearchCondition(): SharedFlow<Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>>
}
