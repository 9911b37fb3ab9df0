/*
 * App-wide Hilt module that makes each injected AccountGetUsecase resolve to AccountGetInteractor.
 */
package com.calralix.myhome.rent.domain.usecases.account

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AccountUsecaseModule {
    /**
     * Binds needs no body, because Hilt builds the interactor itself.
     */
    @Binds
    abstract fun bindAccountGetInteractor(interactor: AccountGetInteractor): AccountGetUsecase
}
