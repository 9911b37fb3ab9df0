/*
 * Gets the user's Cognito identity id and returns it as a UserModel inside a Result, implementing
 * AccountRepository. signInAnonymously switches to ioDispatcher and returns ConnectionError when
 * NetworkCommon reports no connection. Otherwise it reads the cached id, or asks the provider for
 * one, and turns any exception into UnexpectedResponseError. The injected credentials provider is
 * the only shared state, and the secondary constructor always uses Dispatchers.IO.
 */
package com.calralix.myhome.rent.infra.repositories.account

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.account.repository_interfaces.AccountRepository
import com.calralix.myhome.rent.domain.usecases.account.repository_interfaces.AccountRepositoryError
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AccountDataStore @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val credentialsProvider: CognitoCachingCredentialsProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) :
    AccountRepository {
    // For Java callers (MainActivity); Dagger allows one @Inject constructor, so no @JvmOverloads.
    constructor(applicationContext: Context, credentialsProvider: CognitoCachingCredentialsProvider) :
        this(applicationContext, credentialsProvider, Dispatchers.IO)

    override suspend fun signInAnonymously(): Result<UserModel, AccountRepositoryError> {
        return withContext(ioDispatcher) {
            // Checked before the provider is touched, so an offline call returns early without any
            // identity lookup.
            if (!NetworkCommon.isConnected(applicationContext)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(AccountRepositoryError.ConnectionError)
            }

            // If both the cached and the fetched id are null, the !! throws and the catch below
            // turns that into UnexpectedResponseError, so Ok never carries a null id.
            try {
                // Fall back to fetching the identity id when none is cached
                val identityId = (credentialsProvider.cachedIdentityId ?: credentialsProvider.identityId)!!

                Ok(UserModel(identityId))
            } catch (e: Exception) {
                Timber.e("Failed get cognito id. ${e.message}")
                Err(AccountRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

}
