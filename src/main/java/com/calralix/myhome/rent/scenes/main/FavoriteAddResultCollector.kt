/*
 * Logs the outcome of a favorite add flow, at debug level on success and warning level on failure,
 * without changing any state.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteAddError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal object FavoriteAddResultCollector : FlowCollector<Result<Unit, NewFavoriteAddError>> {
    override suspend fun emit(
        result: Result<Unit, NewFavoriteAddError>,
    ) {
        // The error value inside Err is not inspected, so every failure kind produces the same log
        // line.
        when (result) {
            is Ok -> {
                Timber.d("新規お気に入り登録に成功")
            }

            is Err -> {
                Timber.w("新規お気に入り登録に失敗")
            }
        }
    }
}
