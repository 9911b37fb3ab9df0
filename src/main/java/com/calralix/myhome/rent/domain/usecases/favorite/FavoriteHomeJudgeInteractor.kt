/*
 * Flags each home in the query's home list as favorite or not by checking whether its psid is
 * among the psids of the query's favorite models. It then returns that list in a flow that emits
 * one Ok and never an error.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeJudgeQuery
import com.calralix.myhome.rent.model.HomeInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class FavoriteHomeJudgeInteractor @Inject constructor() :
    FavoriteHomeJudgeUsecase() {
    override suspend fun execute(input: FavoriteHomeJudgeQuery): Flow<Result<List<HomeInfo>, FavoriteHomeJudgeError>> {

        // Lookup is a linear contains on this list, so each home costs one scan of it. If the
        // favorite list is empty, every home is judged not favorite.
        val favoritePhysicalIdList = input.favoriteModelList.map {
            it.psid
        }

        val resultList = input.homeInfoList.map {
            it.setIsFavorite(
                favoritePhysicalIdList.contains(it.psid)
            )
            // The same HomeInfo object is kept after setIsFavorite, so the result holds the
            // input's objects rather than new ones.
            it
        }

        Timber.d("物件情報リストの判定に成功しました")
        return flow {
            emit(Ok(resultList.toList()))
        }
    }
}
