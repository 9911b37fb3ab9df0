/*
 * Declares the abstract use-case contract for saving a map center coordinate, fixing its Usecase
 * type arguments.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

abstract class LatestMapCenterPositionCoordinateSaveUsecase: Usecase<HomeGroupPositionCoordinateModel, Unit, LatestMapCenterPositionCoordinateError>
