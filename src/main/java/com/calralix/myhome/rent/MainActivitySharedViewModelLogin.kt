/*
 * Triggers a login request by emitting Unit, optionally first clearing the stored
 * favorite-migration judge result.
 */
package com.calralix.myhome.rent

/**
 * リクエストを送信する
 * @isResetPreJudgeResult ログイン前に実施した判定処理の結果をリセットするか
 */
suspend fun MainActivitySharedViewModel.loginJob(isResetPreJudgeResult: Boolean) {
    if (isResetPreJudgeResult) {
        _favoriteMigrationJudgeQuery.resetReplayCache()
        _favoriteMigrationJudgeQuery.emit(null)
    }
    _loginQuery.emit(Unit)
}
