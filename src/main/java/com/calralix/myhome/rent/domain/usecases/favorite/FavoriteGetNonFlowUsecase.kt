/*
 * Abstract type for the one-shot favorites lookup, which takes no input and yields a favorite list
 * or a FavoriteGetError.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import kotlin.Unit

abstract class FavoriteGetNonFlowUsecase : Usecase<Unit, List<FavoriteModel>, FavoriteGetError>
