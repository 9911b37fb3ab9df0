/*
 * Declares the use-case contract that converts a HomeSearchConditionConverterModel into
 * HomeSearchOptions, with HomeSearchConditionConverterError as the error type.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionConverterModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeSearchOptions

abstract class HomeSearchConditionConverterUsecase : Usecase<HomeSearchConditionConverterModel, HomeSearchOptions, HomeSearchConditionConverterError>
