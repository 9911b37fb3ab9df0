/*
 * Consumes favorite-judgement results. On success the judged home list is wrapped in a new
 * LiveDataEvent and set on the view model, so each emission arrives as its own event. On failure
 * only an error is logged, and the LiveData keeps its last value.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FavoriteJudgeResultCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<Result<List<HomeInfo>, FavoriteHomeJudgeError>> {

    override suspend fun emit(
        localValue: Result<List<HomeInfo>, FavoriteHomeJudgeError>
    ) {
        when (localValue) {
            is Ok -> {
                Timber.d("物件情報リストのお気に入り物件の有無の判定に成功しました。")
                val homeInfoList = localValue.value
                viewModel._favoriteJudgedHomeInfoList.value = LiveDataEvent(homeInfoList)
            }
            is Err -> {
                Timber.e("物件情報リストのお気に入り物件の有無の判定に失敗しました。 ${localValue.error.message}")
            }
        }
    }

}
