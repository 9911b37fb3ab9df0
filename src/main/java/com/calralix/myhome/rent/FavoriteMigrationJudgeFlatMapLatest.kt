/*
 * Re-emits every result of the favorite migration judge use case into the receiving collector,
 * using only the query held in the pair's first element.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result<FavoriteMigrationJudgeResult, FavoriteMigrationJudgeError>>.favoriteMigrationJudgeFlatMapLatest(
    viewModel: MainActivitySharedViewModel,
    pair: Pair<FavoriteMigrationQuery?, *>
) {
    // pair.first!! throws NullPointerException when the query is null, so callers must drop pairs
    // without a query before this runs; the second element is ignored.
    emitAll(
        viewModel.favoriteMigrationJudgeUsecase.execute(pair.first!!)
    )
}
