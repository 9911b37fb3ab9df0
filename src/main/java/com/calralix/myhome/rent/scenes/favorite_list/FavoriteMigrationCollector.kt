/*
 * Handles the login result that arrives while a favorite migration is being retried, and reacts
 * only to the first one. On failure it closes the migration dialog and runs the migration
 * judgement again. On success it only logs.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import timber.log.Timber

/**
 * scope must be the coroutine whose collect call feeds this collector, as in collectLoginResult.
 * Cancelling that scope's job is the only thing that ends the collection.
 */
internal class FavoriteMigrationCollector(
    private val scope: CoroutineScope,
    private val fragment: FavoriteListFragment,
) : FlowCollector<Result<UserModel, AccountGetError>> {
    override suspend fun emit(value: Result<UserModel, AccountGetError>) {
        if (value is Ok) {
            // ログイン成功
            Timber.d("マイグレーションリトライ契機でのログインに成功")
        }
        if (value is Err) {
            // ログイン失敗
            Timber.w("マイグレーションリトライ契機でのログインに失敗 ${value.error.message}")
            fragment.dismissMigrationDialog()
            fragment.judgeFavoriteMigration()
        }
        // collectを止めるためにscopeを全キャンセル
        scope.coroutineContext.job.cancel()
    }
}
