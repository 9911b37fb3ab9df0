package com.calralix.myhome.rent.domain.usecases.home_search

import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * Use case contract turning a HomeSearchParamMakeQueryModel into a HomeSearchParameter, or failing
 * with HomeSearchParamMakeError.
 */
abstract class HomeSearchParamMakeUsecase: Usecase<HomeSearchParamMakeQueryModel, HomeSearchParameter, HomeSearchParamMakeError>
