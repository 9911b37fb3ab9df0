/*
 * Specializes the generic Usecase contract for station lookup: a query model goes in, a station
 * list comes out, and failures are NavitimeStationsError.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationGetQueryModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class NavitimeStationGetUsecase() : Usecase<NavitimeStationGetQueryModel, List<NavitimeStationModel>, NavitimeStationsError>
