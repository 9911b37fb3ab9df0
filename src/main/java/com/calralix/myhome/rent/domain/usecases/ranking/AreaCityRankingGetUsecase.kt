/*
 * Abstract binding type for the city ranking use case: the input is a string, success is a list of
 * AreaCityRankingModel and failure is an AreaCityRankingGetError.
 */
package com.calralix.myhome.rent.domain.usecases.ranking

import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class AreaCityRankingGetUsecase :
    Usecase<String, List<AreaCityRankingModel>, AreaCityRankingGetError>
