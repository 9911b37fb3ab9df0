/*
 * Fixes the generic Usecase types for station lookups: TimeToStationModel list in,
 * AroundStationStreetViewInfo list out, StationStreetViewInfoGetError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info

import com.calralix.myhome.rent.domain.models.street_view.AroundStationStreetViewInfo
import com.calralix.myhome.rent.domain.models.time_to_station.TimeToStationModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class StationStreetViewInfoGetUsecase : Usecase<List<TimeToStationModel>, List<AroundStationStreetViewInfo>, StationStreetViewInfoGetError>
