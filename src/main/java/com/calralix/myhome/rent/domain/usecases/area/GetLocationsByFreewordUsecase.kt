/*
 * Declares the abstract free-word location search use case, which takes a search model and yields
 * a list of rated location results.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultWithRateModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetLocationsByFreewordUsecase :
    Usecase<LocationFreewordSearchModel, List<LocationFreeWordResultWithRateModel>, GetLocationsByFreewordError>
