/*
 * Starts a new favorite registration through the view model's add use case, keyed by the
 * favorite's property ID alone.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteAddError

import kotlinx.coroutines.flow.Flow

/** 指定したお気に入りの物件IDで新規お気に入り登録を実行し, その結果のFlowを返します. */
internal suspend fun FavoriteViewModel.newFavoriteAddFlow(
    model: FavoriteModel,
): Flow<Result<Unit, NewFavoriteAddError>> {
    // Other fields of the model are not passed on.
    return newFavoriteAddUsecase.execute(model.psid)
}
