/*
 * Sends favorite-migration tracking events once an account lookup result arrives, paired with the
 * tracking util and event model. On success it builds a cloud favorite use case from the view
 * model's repository, fetches favorites for the current account ID and reports their count. On
 * failure it reports a count of zero. Nothing is sent if the repository is missing or the favorite
 * fetch fails.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.treasure_data.FavoriteMigrationTDEventModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * アカウント取得結果とTDイベントモデルの組を受け取り、お気に入り移行イベントを送信する。
 */
class FavoriteMigrationPairCollector(private val viewModel: MainActivitySharedViewModel): FlowCollector<Pair<Pair<TreasureDataUtil, FavoriteMigrationTDEventModel>,
        Result<UserModel, AccountGetError>>> {
    override suspend fun emit(value: Pair<Pair<TreasureDataUtil, FavoriteMigrationTDEventModel>, Result<UserModel, AccountGetError>>) {
        val treasureDataUtil = value.first.first
        val migrationEvent = value.first.second
        val accountState = value.second

        // ユーザ情報取得に成功
        if (accountState is Ok) {
            val cloudFavoriteRepository = viewModel.cloudFavoriteRepository
            // A null repository ends the call early, so neither event is sent even though the
            // account lookup succeeded.
            if (cloudFavoriteRepository == null) {
                Timber.e("cloudFavoriteRepository is null!")
                return
            }
            // お気に入り取得UAを呼び出す。
            val favoriteUsecase =
                CloudFavoriteGetInteractor(cloudFavoriteRepository)

            // ユーザIDを渡す。
            val account = viewModel._account.value
            favoriteUsecase.execute(account.id)
                .collect {
                    if (it is Ok) {
                        Timber.d("TDイベント用お気に入り物件一覧の取得に成功")
                        // お気に入り件数を付けてイベントを送信
                        migrationEvent
                            .apply {
                                // Start is sent before complete, and complete carries the list
                                // size: three favorites gives 3. This pair is sent for each Ok the
                                // favorite flow emits.
                                sendMigrationStartEvent(util = treasureDataUtil)
                                sendMigrationCompleteEvent(treasureDataUtil, it.value.size)
                            }
                    }
                    // An Err here is only logged, and no event is sent for it.
                    if (it is Err) {
                        Timber.e("TDイベント用お気に入り物件一覧の取得に失敗しました。 ${it.error.message}")
                    }
                }
        }
        // ユーザ情報取得に失敗したときは、お気に入り件数0でイベントを送信
        if (accountState is Err) {
            val accountErr = accountState.error
            migrationEvent.copy(count = 0)
                .apply {
                    sendMigrationStartEvent(util = treasureDataUtil)
                    sendMigrationCompleteEvent(treasureDataUtil, 0)
                }
        }
    }
}
