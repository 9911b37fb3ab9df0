/*
 * Declares the use case contract that takes an occupation-area condition and yields Unit on
 * success or HomeSearchConditionSaveError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class OccupationAreaSearchConditionSaveUsecase :
    Usecase<OccupationAreaSearchConditionModel, Unit, HomeSearchConditionSaveError>
