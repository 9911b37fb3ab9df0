/*
 * Use case taking a HiddenHomeJudgeQuery and yielding the judged HomeInfo list or a
 * HiddenHomeJudgeError.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeJudgeQuery
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeInfo

abstract class HiddenHomeJudgeUsecase : Usecase<HiddenHomeJudgeQuery, List<HomeInfo>, HiddenHomeJudgeError>
