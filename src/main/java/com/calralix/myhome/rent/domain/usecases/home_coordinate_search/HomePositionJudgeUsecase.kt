/*
 * Binds the generic Usecase contract to position judging: HomePositionJudgeQuery in,
 * JudgedPositionCoordinateModels or HomePositionJudgeError out.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.JudgedPositionCoordinateModels
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomePositionJudgeQuery

abstract class HomePositionJudgeUsecase:
    Usecase<HomePositionJudgeQuery, JudgedPositionCoordinateModels, HomePositionJudgeError>
