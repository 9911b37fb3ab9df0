/*
 * Fixes the generic Usecase contract to one prefecture code string in, a list of AreaCityModel
 * out, and GetCityByPrefCodeError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetCityByPrefCodeUsecase :
    Usecase<String, List<AreaCityModel>, GetCityByPrefCodeError>
