/*
 * Hands back the view model's use case flow that fetches how many users have registered a
 * favorite, for the given home group ID, without changing it.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get.TotalUsersRegisteringFavoriteGetError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId

import kotlinx.coroutines.flow.Flow

internal suspend fun FavoriteViewModel.totalUsersRegisteringFlow(
    id: HomeGroupId,
): Flow<Result<Int, TotalUsersRegisteringFavoriteGetError>> {
    return totalUsersRegisteringFavoriteGetUsecase.execute(id)
}
