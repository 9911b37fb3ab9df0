/*
 * Fixes Usecase's generic types to a favorites list as input, Unit as result and FavoriteAddError
 * as failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class FavoriteAddUsecase: Usecase<List<FavoriteModel>, Unit, FavoriteAddError>
