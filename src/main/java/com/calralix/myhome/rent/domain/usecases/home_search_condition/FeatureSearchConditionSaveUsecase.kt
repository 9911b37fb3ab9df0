/*
 * Binds the generic use case to take a `FeatureSearchConditionModel` and yield `Unit`, or fail
 * with `HomeSearchConditionSaveError`.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class FeatureSearchConditionSaveUsecase :
    Usecase<FeatureSearchConditionModel, Unit, HomeSearchConditionSaveError>
