/*
 * Re-emits, in order, every result the favorite attention notifiable set use case yields for the
 * given request model into the receiving collector.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result<Unit, FavoriteAttentionNotifiableError>>.favoriteAttentionNotifiableSetFlatMapLatest(
    viewModel: MainActivitySharedViewModel,
    model: FavoriteAttentionNotifiableSetRequestParamModel
) {
    // emitAll suspends until the use case flow completes, so the caller's block resumes only after
    // its last result.
    emitAll(viewModel.favoriteAttentionNotifiableSetUsecase.execute(model))
}
