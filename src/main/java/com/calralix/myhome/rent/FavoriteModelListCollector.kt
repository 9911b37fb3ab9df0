/*
 * Publishes each freshly loaded favorite list to the shared view model's LiveData cache and its
 * judging flow, then signals that favorites have changed.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteModelListCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<List<FavoriteModel>> {
    override suspend fun emit(value: List<FavoriteModel>) {
        // The list goes to both outputs, and _hasUpdatedFavorite gets true.
        viewModel._cachedFavoriteModelList.value = LiveDataEvent(value)
        viewModel._favoriteModelListUsedToJudge.emit(value)
        // This runs only after the list emission returns, so the flag is raised once the list has
        // been handed off.
        viewModel._hasUpdatedFavorite.emit(true)
    }
}
