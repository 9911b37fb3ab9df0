package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.favoriteMigrationJudgeFlatMapLatest(
    viewModel: MainActivitySharedViewModel,
    pair: Pair<List<FavoriteModel>?, *>
) {
    // The first element of the pair must be non-null, or `!!` throws. The second element is
    // ignored.
    emitAll(
        viewModel.favoriteMigrationJudgeUsecase.execute(pair.first!!)
    )
}
