/*
 * LocalSuccess carries no data, CloudSuccess carries a screen name and preNumOfFavorites, and
 * Failure carries only a message.
 */
package com.calralix.myhome.rent.scenes.main

/**
 * お気に入りマイグレーション（ファイル→DB→クラウド）の結果
 */
sealed class FavoriteMigrationState {
    // 端末内（ファイル→DB）のマイグレーションが完了した
    object LocalSuccess : FavoriteMigrationState()

    // クラウドへのマイグレーションが完了した。screenName は計測イベントの画面名
    class CloudSuccess(screenName: String, val preNumOfFavorites: Int) : FavoriteMigrationState() {
        /**
         * The constructor's screenName can be read only through this property.
         */
        val eventScreenName: String = screenName
    }

    class Failure(val errorMessage: String) : FavoriteMigrationState()
}
