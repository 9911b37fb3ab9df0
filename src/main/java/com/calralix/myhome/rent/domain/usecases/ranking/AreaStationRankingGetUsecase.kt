/*
 * Fixes the generic Usecase contract to a line-code String input, a station ranking list output
 * and AreaStationRankingGetError failures.
 */
package com.calralix.myhome.rent.domain.usecases.ranking

import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class AreaStationRankingGetUsecase :
    Usecase<String, List<AreaStationRankingModel>, AreaStationRankingGetError>
