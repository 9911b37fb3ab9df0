/*
 * Turns fetched favorites into home IDs and starts the file-to-DB migration. Favorites whose psid
 * yields no HomeId are dropped, and the rest are split into chunks of 20. The chunk count is
 * stored as the number of pending communications, and migrateFavoriteFileToDBJob emits the chunks
 * one by one. An empty result reports local success directly, and a fetch error reports failure.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 取得したお気に入り一覧から物件IDを生成し、お気に入り移行の通信を発生させる
 */
class MigrateFavoriteInDBCollector(private val model: MainActivitySharedViewModel) :
    FlowCollector<Result<List<FavoriteModel>, FavoriteGetError>> {
    override suspend fun emit(value: Result<List<FavoriteModel>, FavoriteGetError>) {
        if (value is Ok) {
            Timber.d("マイグレーション用のお気に入り物件情報の取得に成功")
            // PSIDからHomeIdを生成する
            val homeIdList =
                value.value.mapNotNull { HomeId.newInstance(it.psid) }
            // 20件ずつに分けて配列に入れる
            val chunkedHomeIdList =
                homeIdList.chunked(20)
            // For example, 45 valid IDs give chunks of 20, 20 and 5, so the count starts at 3 and
            // the job lowers it once per emission.
            model.numberOfCommunicationForMigrate = chunkedHomeIdList.size
            // マイグレーション対象が存在しない時(つまり通信が発生しない場合)ローカル移行の成功を通知する
            if (chunkedHomeIdList.isEmpty()) {
                model._favoriteMigrationState.value = LiveDataEvent(
                    FavoriteMigrationState.LocalSuccess
                )
                // Returning here keeps the empty list away from the emission job.
                return
            }
            // マイグレーションのための通信を発生させる
            model.migrateFavoriteFileToDBJob(chunkedHomeIdList)
        }
        if (value is Err) {
            val errorMessage = "マイグレーション用のお気に入り物件情報の取得に失敗しました。 ${value.error.message}"
            Timber.e(errorMessage)
            model._favoriteMigrationState.value =
                LiveDataEvent(FavoriteMigrationState.Failure("ローカルマイグレーション用のお気に入り物件情報の取得に失敗しました。 ${value.error.message}"))
        }
    }
}
