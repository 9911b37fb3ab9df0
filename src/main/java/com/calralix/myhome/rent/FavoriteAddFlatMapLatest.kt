/*
 * Forwards every result of the view model's favorite-add use case for the given list into the
 * receiving collector, so a flow-building block can re-emit it.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result<Unit, FavoriteAddError>>.favoriteAddFlatMapLatest(
    viewModel: MainActivitySharedViewModel,
    list: List<FavoriteModel>
) {
    emitAll(viewModel.favoriteAddUsecase.execute(list))
}
