/*
 * Specializes the generic use case to a home group id input, an integer output and this feature's
 * error type.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId

abstract class TotalUsersRegisteringFavoriteGetUsecase : Usecase<HomeGroupId, Int, TotalUsersRegisteringFavoriteGetError>
