/*
 * Handles the result of fetching local favorites for cloud migration. A non-empty list is posted
 * as a one-shot event for the upload step. An empty list reports cloud success at once, with a
 * count of zero. Errors are only logged, so no failure state is emitted.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * クラウドへ保存するお気に入り一覧を受け取り、空であればクラウド移行の成功を通知する
 */
class MigrateFavoriteDBToCloudCollector(private val model: MainActivitySharedViewModel) :
    FlowCollector<Result<List<FavoriteModel>, FavoriteGetError>> {
    override suspend fun emit(value: Result<List<FavoriteModel>, FavoriteGetError>) {
        if (value is Ok) {
            Timber.d("クラウドへ保存するお気に入り一覧の取得に成功しました")
            if (value.value.isNotEmpty()) {
                model._favoritesForMigrateDBToCloud.value = LiveDataEvent(value.value)
            } else {
                // favoriteMigrationScreenName must be set beforehand, because the !! throws
                // NullPointerException otherwise; the size passed here is always 0.
                model._favoriteMigrationState.value =
                    LiveDataEvent(
                        FavoriteMigrationState.CloudSuccess(
                            (model.favoriteMigrationScreenName!!),
                            value.value.size
                        )
                    )
            }
        }
        if (value is Err) {
            Timber.d("クラウドへ保存するお気に入り一覧の取得に失敗しました")
        }
    }
}
