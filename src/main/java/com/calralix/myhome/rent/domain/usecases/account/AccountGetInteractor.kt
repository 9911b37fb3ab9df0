/*
 * Turns anonymous sign-in from the account repository into a one-item flow and maps repository
 * errors to the use case's errors. A connection failure becomes a connection error with a fixed
 * message. An unexpected response is logged with its stack trace and becomes an unexpected error
 * carrying the repository error's text.
 */
package com.calralix.myhome.rent.domain.usecases.account

import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.usecases.account.repository_interfaces.AccountRepository
import com.calralix.myhome.rent.domain.usecases.account.repository_interfaces.AccountRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import kotlin.stackTraceToString

class AccountGetInteractor @Inject constructor(
    private val repository: AccountRepository
) : AccountGetUsecase() {
    override suspend fun execute(input: Unit) = flow {
        // Sign-in runs only when the flow is collected, once per collection.
        emit(repository.signInAnonymously())
    }.map { result ->
        result.mapError { repositoryError ->
            when (repositoryError) {
                is AccountRepositoryError.ConnectionError -> AccountGetError.ConnectionError("Connection Error")
                is AccountRepositoryError.UnexpectedResponseError -> {
                    Timber.e(repositoryError.e.stackTraceToString())
                    AccountGetError.UnexpectedError(repositoryError.toString())
                }
            }
        }
    }
}
