/*
 * Abstract use case type that takes a string and yields Unit or NewFavoriteAddError.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class NewFavoriteAddUsecase : Usecase<String, Unit, NewFavoriteAddError>
