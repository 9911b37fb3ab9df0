/*
 * Publishes newly fetched favorites to the shared view model as one-shot events and logs the
 * outcome. A failed fetch is only logged and leaves the previous value in place.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetError
import com.calralix.myhome.rent.event.LiveDataEvent

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class NewFavoritesCollector(
    private val viewModel: MainActivitySharedViewModel,
) : FlowCollector<Result<List<NewFavoriteModel>, NewFavoriteGetError>> {

    override suspend fun emit(
        result: Result<List<NewFavoriteModel>, NewFavoriteGetError>
    ) {
        result.onSuccess {
            if (it.isNotEmpty()) {
                Timber.d("新規お気に入り物件の取得に成功")
                viewModel._newFavorites.value = LiveDataEvent(it)
            } else {
                Timber.d("新規お気に入り物件が空です")
                viewModel._newFavorites.value = LiveDataEvent(listOf())
            }
        }

        result.onFailure {
            Timber.e("新規お気に入り物件の取得に失敗 :" + it.message)
        }
    }
}
