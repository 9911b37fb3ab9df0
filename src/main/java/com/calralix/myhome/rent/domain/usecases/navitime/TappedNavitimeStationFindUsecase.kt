/*
 * Binds the generic use case contract to this lookup: a tap query goes in, a possibly null station
 * point comes out, and failures are NavitimeRailwayError.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel
import com.calralix.myhome.rent.domain.models.navitime.TappedNavitimeStationFindQueryModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class TappedNavitimeStationFindUsecase:
    Usecase<TappedNavitimeStationFindQueryModel, NavitimeStationMapPointModel?, NavitimeRailwayError>
