/*
 * Tells Hilt to supply AccountDataStore, built through its @Inject constructor, wherever the
 * singleton component injects an AccountRepository.
 */
package com.calralix.myhome.rent.infra.repositories.account

import com.calralix.myhome.rent.domain.usecases.account.repository_interfaces.AccountRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AccountDataStoreModule {

    @Binds
    abstract fun bindAccountDataStore(
        accountDataStore: AccountDataStore,
    ): AccountRepository
}
