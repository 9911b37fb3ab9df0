/*
 * Hands each emitted favorite list straight to the view model's cached favorite repository through
 * initAllMyFavoriteHomes, without filtering or transforming it.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteCacheCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<List<FavoriteModel>> {
    override suspend fun emit(value: List<FavoriteModel>) {
        viewModel.cachedMyFavoriteRepository.initAllMyFavoriteHomes(value)
    }
}
