/*
 * Describes a local favorite cache. cachedFavorites publishes the current list as a StateFlow, the
 * suspending writers run on Dispatchers.IO unless a caller passes another dispatcher, and
 * getAllMyFavoriteHomes returns a list without suspending.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

interface FavoriteLocalCacheRepository {

    val cachedFavorites: StateFlow<List<FavoriteModel>>
    suspend fun saveFavoriteHome(favorite: FavoriteModel, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    suspend fun removeFavoriteHome(favorite: FavoriteModel, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    suspend fun initAllMyFavoriteHomes(favorites: List<FavoriteModel>, dispatcher: CoroutineDispatcher = Dispatchers.IO)
    fun getAllMyFavoriteHomes(): List<FavoriteModel>
}
