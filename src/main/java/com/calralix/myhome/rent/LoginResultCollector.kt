/*
 * Handles a manual login result: on success it publishes the user to the view model's account flow
 * and as a one-shot LiveData event, and in every case it forwards the raw result to the login
 * result flow.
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

internal class LoginResultCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<Result<UserModel, AccountGetError>> {
    override suspend fun emit(value: Result<UserModel, AccountGetError>) {
        if (value is Ok) {
            Timber.d("手動ログインに成功 " + value.value)
            viewModel._account.emit(value.value)
            viewModel._accountLiveData.value = LiveDataEvent(value.value)
        }
        if (value is Err) {
            Timber.e("手動ログインに失敗 " + value.error.message)
        }
        // This sits outside both branches, so observers of _loginResult get successes and failures
        // alike, after the account has been updated on success.
        viewModel._loginResult.emit(value)
    }
}
