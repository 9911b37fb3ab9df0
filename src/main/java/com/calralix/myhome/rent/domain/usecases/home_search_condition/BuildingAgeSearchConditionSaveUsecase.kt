/*
 * Sets the save contract: a building-age condition goes in, Unit on success,
 * HomeSearchConditionSaveError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class BuildingAgeSearchConditionSaveUsecase :
    Usecase<BuildingAgeSearchConditionModel, Unit, HomeSearchConditionSaveError>
