/*
 * Abstract type for the streaming favorites lookup, with Unit input, a favorite list as output and
 * FavoriteGetError failures.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import kotlin.Unit

abstract class FavoriteGetUsecase:
    Usecase<Unit, List<FavoriteModel>, FavoriteGetError>
