/*
 * Fixes the generic Usecase contract to a list of city codes in, a list of area towns out, and
 * GetAreaTownError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetAreaTownByCityCodesUsecase :
    Usecase<List<String>, List<AreaTownModel>, GetAreaTownError>
