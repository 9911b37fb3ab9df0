package com.calralix.myhome.rent.domain.models.favorite_migration

/**
 * Input of the favorite migration judgement; eventScreenName is the screen that started it.
 */
data class FavoriteMigrationQuery(
    val currentVersionName: String,
    val didMigrateFileToDB: Boolean,
    val lastMigrationVersionName: String,
    val eventScreenName: String,
)
