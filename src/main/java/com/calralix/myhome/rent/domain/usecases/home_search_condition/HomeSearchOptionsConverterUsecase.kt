/*
 * The abstraction the options converter is injected as: a Usecase taking
 * HomeSearchOptionsConverterModel, producing HomeSearchConditionModel and failing with
 * HomeSearchOptionsConverterError.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchOptionsConverterModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HomeSearchOptionsConverterUsecase :
    Usecase<HomeSearchOptionsConverterModel, HomeSearchConditionModel, HomeSearchOptionsConverterError>
