/*
 * Turns each result of the favorite attention notification setting request into a one-shot
 * LiveDataEvent of Success or Failure on the shared view model's state, and logs the outcome.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FavoriteAttentionNotificationSettingCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<Result<Unit, FavoriteAttentionNotifiableError>> {
    override suspend fun emit(value: Result<Unit, FavoriteAttentionNotifiableError>) {
        // The Ok payload is Unit, so only the success itself is reported and no data is passed on.
        if (value is Ok) {
            Timber.d("お気に入り注目プッシュ通知設定に成功")
            viewModel._favoriteAttentionNotificationSettingState.setValue(
                LiveDataEvent(FavoriteAttentionNotificationSettingState.Success)
            )
        }
        if (value is Err) {
            Timber.e("お気に入り注目プッシュ通知設定に失敗")
            // setValue is LiveData's main-thread setter, so this collector must run on the main
            // thread; the error value itself is neither logged nor passed on.
            viewModel._favoriteAttentionNotificationSettingState.setValue(
                LiveDataEvent(FavoriteAttentionNotificationSettingState.Failure)
            )
        }
    }
}
