/*
 * Fixes the Usecase type arguments for favorite judging: a FavoriteHomeJudgeQuery input, a
 * HomeInfo list on success and FavoriteHomeJudgeError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeJudgeQuery
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeInfo

abstract class FavoriteHomeJudgeUsecase :
    Usecase<FavoriteHomeJudgeQuery, List<HomeInfo>, FavoriteHomeJudgeError>
