/*
 * Routes each automatic-login result into the shared view model: a success publishes the user to
 * the account flow and as a LiveDataEvent, a failure is only logged, and both then reach the
 * login-result flow.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AccountLoginCollector(private val viewModel: MainActivitySharedViewModel) : FlowCollector<Result<UserModel, AccountGetError>> {
    /**
     * Runs with the view model as receiver so its underscore-prefixed members can be written
     * directly.
     */
    override suspend fun emit(value: Result<UserModel, AccountGetError>) = viewModel.run {
        if (value is Ok) {
            Timber.d("自動ログインに成功 ${value.value}")
            _account.emit(value.value)
            _accountLiveData.value = LiveDataEvent(value.value)
        }
        if (value is Err) Timber.e("自動ログインに失敗 ${value.error.message}")
        // Emitted last, so anyone reacting to a successful login result already finds the account
        // published.
        _loginResult.emit(value)
    }
}
