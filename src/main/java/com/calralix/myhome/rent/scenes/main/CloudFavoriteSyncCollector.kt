/*
 * Turns each cloud favorite sync result into a one-shot LiveDataEvent on the view model's
 * _favoriteMergeState. A success becomes CloudSuccess, carrying a screen name and the earlier
 * favorite count, and a failure becomes Failure with a message. The screen name and count arrive
 * through Ref holders and are read only when a result is emitted, so whoever owns those holders
 * can change them after building this collector.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.event.LiveDataEvent

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

import timber.log.Timber

class CloudFavoriteSyncCollector<T>(private val viewModel: FavoriteViewModel, private val eventScreenName: Ref.ObjectRef<String>, private val preNumOfFavorites: Ref.IntRef) : FlowCollector<Result<Unit, CloudFavoriteError>> {
    override suspend fun emit(result: Result<Unit, CloudFavoriteError>) {
        result.onSuccess {
            Timber.d("お気に入り物件のクラウド同期に成功")
            // The CloudSuccess values are taken from the Ref elements at this moment, not from
            // when the collector was created.
            viewModel._favoriteMergeState.setValue(
                LiveDataEvent(
                    FavoriteMigrationState.CloudSuccess(
                        screenName = eventScreenName.element,
                        preNumOfFavorites = preNumOfFavorites.element
                    )
                )
            )
        }
        result.onFailure { err ->
            Timber.e("お気に入り物件のクラウド同期に失敗 ${err.message}")
            // The Failure message repeats the log text with the error's message appended, so the
            // UI and the log show the same wording.
            viewModel._favoriteMergeState.setValue(LiveDataEvent(FavoriteMigrationState.Failure("お気に入り物件のクラウド同期に失敗 ${err.message}")))
        }
    }
}
