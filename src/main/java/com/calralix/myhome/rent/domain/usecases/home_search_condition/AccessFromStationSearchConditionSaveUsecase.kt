/*
 * Fixes the generic Usecase's type arguments for saving a station-access condition: model input,
 * Unit on success, HomeSearchConditionSaveError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class AccessFromStationSearchConditionSaveUsecase :
    Usecase<AccessFromStationSearchConditionModel, Unit, HomeSearchConditionSaveError>
