/*
 * Handles the result of fetching the registering-user count. On success it emits the count into
 * the view model's _totalUsersRegisteringFavorite. On failure it only logs, and this collector
 * emits nothing for that result.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get.TotalUsersRegisteringFavoriteGetError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/** お気に入りに登録しているユーザー数の取得結果を受け取り, 成功時はその数を反映します. */
internal class TotalUsersRegisteringCollector(private val viewModel: FavoriteViewModel) :
    FlowCollector<
            Result<Int,
                    TotalUsersRegisteringFavoriteGetError>,
            > {
    override suspend fun emit(
        result: Result<Int, TotalUsersRegisteringFavoriteGetError>,
    ) {
        if (result is Ok) {
            val newTotalUsersRegisteringFavorite = result.value
            Timber.d("お気に入りに登録しているユーザーの数の取得に成功: $newTotalUsersRegisteringFavorite")
            viewModel._totalUsersRegisteringFavorite.emit(newTotalUsersRegisteringFavorite)
        }
        // A Result is either Ok or Err, so exactly one of the two checks runs. Failures are logged
        // at debug level, unlike the warning level used by the favorite add collector.
        if (result is Err) {
            Timber.d("お気に入りに登録しているユーザーの数の取得に失敗")
        }
    }
}
