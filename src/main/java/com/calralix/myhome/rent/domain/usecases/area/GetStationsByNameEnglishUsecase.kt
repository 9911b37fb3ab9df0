/*
 * Sets the contract for the English-name search: a query string goes in, a station list comes out,
 * and GetStationsByNameEnglishError reports failure.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetStationsByNameEnglishUsecase: Usecase<String, List<AreaStationModel>,
        GetStationsByNameEnglishError>
