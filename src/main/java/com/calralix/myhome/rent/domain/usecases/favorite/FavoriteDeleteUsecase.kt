/*
 * Use case contract for deleting a favorite by its psid string, yielding Unit.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class FavoriteDeleteUsecase : Usecase<String, Unit, FavoriteDeleteError>
