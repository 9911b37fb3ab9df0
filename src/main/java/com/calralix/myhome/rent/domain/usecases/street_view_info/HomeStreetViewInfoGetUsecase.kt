/*
 * Fixes the generic Usecase types to HomeInfo input, an optional home Street View result and
 * HomeStreetViewInfoGetError failures.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info

import com.calralix.myhome.rent.domain.models.street_view.AroundHomeStreetViewInfo
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeInfo

abstract class HomeStreetViewInfoGetUsecase :
    Usecase<HomeInfo, AroundHomeStreetViewInfo?, HomeStreetViewInfoGetError>
