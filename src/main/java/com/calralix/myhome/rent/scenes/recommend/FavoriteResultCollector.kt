/*
 * Reacts to each favorite operation result by letting the fragment handle it first, then
 * refreshing the configuration view model's favorite list from the activity view model's cache.
 */
package com.calralix.myhome.rent.scenes.recommend

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent

import kotlinx.coroutines.flow.FlowCollector

class FavoriteResultCollector(private val fragment: RecommendHomeListFragment) : FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(value: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(value)
        val model = fragment.recommendConfigurationGetViewModel
        // The LiveData value stays null until something has been set on it.
        val cached: LiveDataEvent<List<FavoriteModel>>? = fragment.mainActivityViewModel.cachedFavoriteModelList.value
        // Without a cached favorite list the view model gets an empty one
        model.onUpdateFavoriteList(cached?.peekContent() ?: emptyList())
    }
}
