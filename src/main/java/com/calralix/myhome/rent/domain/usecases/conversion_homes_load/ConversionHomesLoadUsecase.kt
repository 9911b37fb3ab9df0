/*
 * Fixes the generic Usecase contract for this load: its input is a list of HomeId values, and it
 * succeeds with a list of HomeInfo or fails with a HomeSearchError.
 */
package com.calralix.myhome.rent.domain.usecases.conversion_homes_load

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo

abstract class ConversionHomesLoadUsecase :
    Usecase<List<HomeId>, List<HomeInfo>, HomeSearchError>
