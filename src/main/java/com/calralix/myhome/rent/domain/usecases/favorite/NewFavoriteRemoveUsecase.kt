/*
 * Pins Usecase to a String input, no output and NewFavoriteRemoveError.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class NewFavoriteRemoveUsecase : Usecase<String, Unit, NewFavoriteRemoveError>
