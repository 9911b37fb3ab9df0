/*
 * Declares favorite storage in two groups: saved favorites, removed by psid, and a separate set of
 * new-arrival favorite entries. Reads come either as a Flow of Results for observers or as a
 * single Result; writes return Result<Unit>, with FavoriteRepositoryError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import kotlinx.coroutines.flow.Flow

interface FavoriteRepository {

    /**
     * The function is suspend yet returns a Flow, so a caller needs a coroutine even before
     * collecting.
     */
    suspend fun getFavorite(): Flow<Result<List<FavoriteModel>, FavoriteRepositoryError>>
    suspend fun getFavoriteNonFlow(): Result<List<FavoriteModel>, FavoriteRepositoryError>
    /**
     * Takes a list, so several favorites are added in one call, while deletion removes one at a
     * time by psid.
     */
    suspend fun addFavorite(favoriteModelList: List<FavoriteModel>): Result<Unit, FavoriteRepositoryError>
    suspend fun deleteFavorite(psid: String): Result<Unit, FavoriteRepositoryError>

    // 新着お気に入り関係
    suspend fun addNewFavorite(psid: String): Result<Unit, FavoriteRepositoryError>
    /**
     * Emits NewFavoriteModel, a separate model from FavoriteModel.
     */
    suspend fun getNewFavorite(): Flow<Result<List<NewFavoriteModel>, FavoriteRepositoryError>>
    suspend fun removeNewFavorite(psid: String): Result<Unit, FavoriteRepositoryError>
    suspend fun removeAllNewFavorite(): Result<Unit, FavoriteRepositoryError>
}
