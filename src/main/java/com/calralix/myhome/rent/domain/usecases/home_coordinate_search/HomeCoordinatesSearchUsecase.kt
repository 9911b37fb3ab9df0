package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

/**
 * マップに映っている範囲の内部の物件座標一覧を検索する。
 * 入力は HomeSearchConditionModel、出力は HomeGroupPositionCoordinateModel のセット。
 */
abstract class HomeCoordinatesSearchUsecase
    : Usecase<HomeSearchConditionModel, Set<HomeGroupPositionCoordinateModel>, HomeSearchError>
