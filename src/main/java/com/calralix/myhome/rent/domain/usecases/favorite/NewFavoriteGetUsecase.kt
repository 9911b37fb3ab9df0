/*
 * Pins Usecase to no input, a NewFavoriteModel list as output and NewFavoriteGetError as failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class NewFavoriteGetUsecase :
    Usecase<Unit, List<NewFavoriteModel>, NewFavoriteGetError>
