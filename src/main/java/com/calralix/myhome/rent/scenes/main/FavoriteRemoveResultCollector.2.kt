package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteRemoveError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal object FavoriteRemoveResultCollector :
    FlowCollector<Result<Unit, NewFavoriteRemoveError>> {
    override suspend fun emit(
        result: Result<Unit, NewFavoriteRemoveError>,
    ) {
        // Only logs the outcome. An Err is logged as a warning and not rethrown, so its detail is
        // lost.
        when (result) {
            is Ok -> Timber.d("新規お気に入り削除に成功")
            is Err -> {
                Timber.w("新規お気に入り削除に失敗")
            }
        }
    }
}
