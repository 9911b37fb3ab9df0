package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards every emission of the add use case's flow unchanged.
 */
internal suspend fun FlowCollector<Any?>.favoriteAddFlatMapLatest(
    viewModel: MainActivitySharedViewModel,
    list: List<FavoriteModel>
) {
    emitAll(viewModel.favoriteAddUsecase.execute(list))
}
