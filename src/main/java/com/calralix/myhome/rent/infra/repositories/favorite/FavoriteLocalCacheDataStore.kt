/*
 * Keeps the favorite homes in one process-wide in-memory StateFlow. Readers take a snapshot or
 * collect the flow, and each writer runs its change on the dispatcher it is given. Saving appends
 * without a duplicate check, removing drops entries by psid, and init replaces the whole list.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

object FavoriteLocalCacheDataStore : FavoriteLocalCacheRepository {

    private val _cachedFavorites = MutableStateFlow<List<FavoriteModel>>(emptyList())
    override val cachedFavorites: StateFlow<List<FavoriteModel>> = _cachedFavorites.asStateFlow()

    override fun getAllMyFavoriteHomes(): List<FavoriteModel> = _cachedFavorites.value

    override suspend fun saveFavoriteHome(favorite: FavoriteModel, dispatcher: CoroutineDispatcher) {
        Timber.d("")
        withContext(dispatcher) {
            run {
                // update retries the lambda if another writer changed the list first, so
                // concurrent appends are not lost.
                _cachedFavorites.update { current -> current + favorite }
            }
        }
    }

    override suspend fun removeFavoriteHome(
        favorite: FavoriteModel,
        dispatcher: CoroutineDispatcher,
    ) {
        withContext(dispatcher) {
            _cachedFavorites.update { current ->
                current.filter {
                    // Only psid is compared, so every entry sharing that psid is removed, even if
                    // other fields differ.
                    it.psid != favorite.psid
                }
            }
        }
    }

    override suspend fun initAllMyFavoriteHomes(
        favorites: List<FavoriteModel>,
        dispatcher: CoroutineDispatcher,
    ) {
        withContext(dispatcher) {
            // The whole list is replaced, and StateFlow skips notifying collectors when the new
            // list equals the current one.
            _cachedFavorites.emit(favorites)
        }
    }
}
