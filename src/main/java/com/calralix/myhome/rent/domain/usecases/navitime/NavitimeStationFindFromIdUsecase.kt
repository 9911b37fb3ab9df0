/*
 * Binds the generic Usecase to this lookup: a query model goes in, station map points come out,
 * and NavitimeRailwayError is returned on failure.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationFindFromIdQueryModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class NavitimeStationFindFromIdUsecase : Usecase<
        NavitimeStationFindFromIdQueryModel,
        List<NavitimeStationMapPointModel>,
        NavitimeRailwayError,>
