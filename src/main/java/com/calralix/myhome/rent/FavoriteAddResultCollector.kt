/*
 * Turns each result of adding favorites during migration into a migration state on the shared view
 * model. A success only logs, and it sets LocalSuccess only when the view model's
 * numberOfCommunicationForMigrate is zero at that moment. A failure sets a Failure state carrying
 * the error message, whatever the counter holds.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FavoriteAddResultCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<Result<Unit, FavoriteAddError>> {

    override suspend fun emit(
        localValue: Result<Unit, FavoriteAddError>
    ) {
        when (localValue) {
            is Ok -> {
                Timber.d("お気に入り物件情報保存のマイグレーションに成功しました。")
                // For example, if the counter is 2 when Ok arrives, nothing is posted and the
                // state keeps its previous value.
                if (viewModel.numberOfCommunicationForMigrate == 0) {
                    viewModel._favoriteMigrationState.value =
                        LiveDataEvent(FavoriteMigrationState.LocalSuccess)
                }
            }
            is Err -> {
                Timber.e("お気に入り物件情報保存のマイグレーションに失敗しました。 ${localValue.error.message}")
                viewModel._favoriteMigrationState.value =
                    LiveDataEvent(
                FavoriteMigrationState.Failure(
                "お気に入り物件情報保存のローカルマイグレーションに失敗しました。 ${localValue.error.message}"
                )
                )
            }
        }
    }

}
