/*
 * Pushes each favorites list it receives into the view model's _favoriteModelList flow.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListCollector(private val viewModel: MapHomeSearchViewModel): FlowCollector<List<FavoriteModel>> {
    override suspend fun emit(value: List<FavoriteModel>) {
        // Lists are passed on as received, with no filtering.
        viewModel._favoriteModelList.emit(value)
    }
}
