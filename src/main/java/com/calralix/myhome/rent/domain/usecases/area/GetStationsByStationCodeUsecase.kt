/*
 * Fixes the generic use-case contract to station codes in, station models out, with
 * GetStationsByStationCodeError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetStationsByStationCodeUsecase : Usecase<List<String>,
        List<AreaStationModel>, GetStationsByStationCodeError>
