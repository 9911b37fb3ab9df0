/*
 * Abstract use case that takes a code String and returns the matching AreaRailwayModel list or a
 * GetRailwayByPrefCodeError.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetRailwayByPrefCodeUsecase :
    Usecase<String, List<AreaRailwayModel>, GetRailwayByPrefCodeError>
