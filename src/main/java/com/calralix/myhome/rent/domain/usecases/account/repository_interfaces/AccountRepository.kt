/*
 * Declares the account data source contract: anonymous sign-in yields a user model or a typed
 * account error.
 */
package com.calralix.myhome.rent.domain.usecases.account.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel

interface AccountRepository {
    suspend fun signInAnonymously(): Result<UserModel, AccountRepositoryError>
}
