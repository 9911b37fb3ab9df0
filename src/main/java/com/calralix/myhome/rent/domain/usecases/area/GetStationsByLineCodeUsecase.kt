/*
 * Sets the use case contract: a line code string goes in, a station list comes out, and
 * GetStationsByLineCodeError reports failure.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetStationsByLineCodeUsecase: Usecase<String, List<AreaStationModel>,
        GetStationsByLineCodeError>
