/*
 * Emits each chunk of home IDs in turn, one second apart, decrementing the remaining-communication
 * count before each emission.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.usecases.models.HomeId
import kotlinx.coroutines.delay

/**
 * 物件IDリストを1件ずつ送出し、送出ごとに1秒の間隔を空ける
 * @homeIdList マイグレーションに使用する物件IDリスト
 */
suspend fun MainActivitySharedViewModel.migrateFavoriteFileToDBJob(homeIdList: List<List<HomeId>>) {
    homeIdList.forEach {
        // If the counter was never set it stays null, because the call uses the null-safe minus.
        this.numberOfCommunicationForMigrate = this.numberOfCommunicationForMigrate?.minus(1)
        _homeIdListForFavoriteMigration.emit(it)
        delay(1000L)
    }
}
