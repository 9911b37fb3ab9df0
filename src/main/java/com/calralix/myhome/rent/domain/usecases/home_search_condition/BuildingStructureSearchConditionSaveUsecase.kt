/*
 * Sets the save contract for building structure: a structure condition in, Unit on success,
 * HomeSearchConditionSaveError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class BuildingStructureSearchConditionSaveUsecase :
    Usecase<BuildingStructureSearchConditionModel, Unit, HomeSearchConditionSaveError>
