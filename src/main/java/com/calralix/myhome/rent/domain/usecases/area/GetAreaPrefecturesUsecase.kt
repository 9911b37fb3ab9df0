/*
 * Defines the use case contract for listing area prefectures; it takes no real input, so its
 * parameter type is Unit.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import kotlin.Unit

abstract class GetAreaPrefecturesUsecase : Usecase<Unit, List<AreaPrefectureModel>, GetAreaPrefecturesError>
