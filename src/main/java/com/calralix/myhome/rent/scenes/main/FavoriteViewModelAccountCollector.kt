/*
 * Handles each account lookup result for the favorites screen by logging it and pushing a
 * successful user into the view model's account flow.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * FavoriteViewModel、account の FlowCollector 実装
 *
 * @property model FavoriteViewModel
 */
internal class FavoriteViewModelAccountCollector(val model: FavoriteViewModel) : FlowCollector<Result<UserModel, AccountGetError>> {

    override suspend fun emit(value: Result<UserModel, AccountGetError>) {
        value.onSuccess {
            Timber.d("お気に入りでの手動ログインに成功 $it")
            model._account.emit(it)
        }

        // A failure is only logged and nothing is emitted, so the account the flow held before
        // stays current.
        value.onFailure {
            Timber.e("お気に入りでの手動ログインに失敗 ${it.message}")
        }
    }
}
