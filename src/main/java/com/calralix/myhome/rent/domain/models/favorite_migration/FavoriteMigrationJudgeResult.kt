package com.calralix.myhome.rent.domain.models.favorite_migration

/**
 * Which favorite migration the app needs; each carries the screen that asked for it.
 */
sealed class FavoriteMigrationJudgeResult(open val eventScreenName: String) {
    /** 移行不要 */
    data class NoOperation(override val eventScreenName: String) : FavoriteMigrationJudgeResult(eventScreenName)

    /** DB -> クラウドの移行のみ */
    data class DBtoCloudOnly(override val eventScreenName: String) : FavoriteMigrationJudgeResult(eventScreenName)

    /** DB内のお気に入りへのキー追加が必要 */
    data class AddKeepProperty(override val eventScreenName: String) : FavoriteMigrationJudgeResult(eventScreenName)

    /** ファイル -> DBの移行が必要 */
    data class FileToDB(override val eventScreenName: String) : FavoriteMigrationJudgeResult(eventScreenName)
}
