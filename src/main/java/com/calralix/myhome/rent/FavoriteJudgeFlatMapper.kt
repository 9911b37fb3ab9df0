/*
 * Forwards a favorite-judging query to the view model's judge usecase and re-emits every result
 * into the given collector. It suspends until that flow completes, and exceptions from the usecase
 * flow reach the caller.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeJudgeQuery
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeError
import com.calralix.myhome.rent.model.HomeInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FavoriteJudgeFlatMapper(
    private val viewModel: MainActivitySharedViewModel
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<Result<List<HomeInfo>, FavoriteHomeJudgeError>>,
        query: FavoriteHomeJudgeQuery
    ) {
        val usecaseFlow = viewModel.favoriteHomeJudgeUsecase.execute(query)
        flowCollector.emitAll(usecaseFlow)
    }

}
