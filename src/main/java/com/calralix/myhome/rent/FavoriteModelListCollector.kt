package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteModelListCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<MutableList<FavoriteModel>?> {
    override suspend fun emit(value: MutableList<FavoriteModel>?) {
        // A null list is passed on as is to both outputs. _hasUpdatedFavorite still gets true.
        viewModel._cachedFavoriteModelList.value = LiveDataEvent(value)
        viewModel._favoriteModelListUsedToJudge.emit(value)
        viewModel._hasUpdatedFavorite.emit(true)
    }
}
