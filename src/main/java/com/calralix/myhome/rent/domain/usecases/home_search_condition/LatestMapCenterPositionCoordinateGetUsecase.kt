/*
 * The abstraction for reading the latest map center coordinates: Unit input, a coordinate list
 * output and LatestMapCenterPositionCoordinateError failures.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

abstract class LatestMapCenterPositionCoordinateGetUsecase :
    Usecase<Unit, List<HomeGroupPositionCoordinateModel>, LatestMapCenterPositionCoordinateError>
