/*
 * Defines the use case contract: an English prefecture name String in, and a prefecture model list
 * or this use case's error out.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GetAreaPrefecturesByPrefectureNameEnglishUsecase : Usecase<String, List<AreaPrefectureModel>, GetAreaPrefecturesByPrefectureNameEnglishError>
