package com.calralix.myhome.rent.domain.models.treasure_data

import com.calralix.myhome.rent.util.TreasureDataUtil

/**
 * Favorite migration events for TreasureData; count is the number of favorites before migrating.
 */
data class FavoriteMigrationTDEventModel(
    val screenName: String,
    val count: Int,
) {
    fun sendMigrationStartEvent(util: TreasureDataUtil) {
        util.sendTDEventNew(null, "action", "お気に入り移行", "移行開始", count.toString(), screenName, null, null, null)
    }

    /**
     * migratedCount is the number of favorites found after migrating.
     */
    fun sendMigrationCompleteEvent(util: TreasureDataUtil, migratedCount: Int) {
        util.sendTDEventNew(null, "action", "お気に入り移行", "移行完了", migratedCount.toString(), screenName, null, null, null)
    }
}
