/*
 * Handles the home search run for migration. A successful list is converted into FavoriteModel
 * entries and emitted to the view model's migration flow. A failure sets the migration state to
 * Failure with the error message.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FavoriteMigrationSearchCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<Result<List<HomeInfo>, HomeSearchError>> {

    override suspend fun emit(
        localValue: Result<List<HomeInfo>, HomeSearchError>
    ) {
        when (localValue) {
            is Ok -> {
                Timber.d("マイグレーション用の物件情報リストの取得に成功しました。")
                val value = localValue.value
                // Each HomeInfo maps to exactly one FavoriteModel, so an empty search result emits
                // an empty list rather than skipping the emit.
                viewModel._favoriteModelListForMigrate.emit(
                    value.map {
                        // A null multiple-inquiry parameter is stored as an empty string.
                        // ZonedDateTime.now() is called once per entry, so timestamps within one
                        // batch can differ slightly.
                        FavoriteModel(
                            it.getPSID(),
                            it.getGroupID(),
                            it.multipleInquiryParameter() ?: "",
                            ZonedDateTime.now()
                        )
                    }
                )
            }
            is Err -> {
                Timber.e("マイグレーション用の物件情報リストの取得に失敗しました。 ${localValue.error.message}")
                viewModel._favoriteMigrationState.value =
                LiveDataEvent(
                    FavoriteMigrationState.Failure(
                        "ローカルマイグレーション用の物件情報リストの取得に失敗しました。 ${localValue.error.message}"
                    )
                )
            }
        }
    }

}
