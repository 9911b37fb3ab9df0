/*
 * Abstract use case type that fixes the input as a String pair and the output as an AreaCityModel
 * list.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetAreaCityByCityNameEnglishUsecase : Usecase<Pair<String, String>, List<AreaCityModel>, GetAreaCityByCityNameEnglishError>
