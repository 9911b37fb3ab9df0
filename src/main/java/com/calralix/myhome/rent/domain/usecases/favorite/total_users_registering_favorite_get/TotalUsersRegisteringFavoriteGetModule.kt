/*
 * Binds the interactor as the implementation of the abstract use case in Hilt's singleton
 * component, so anything that injects the use case receives the interactor.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class TotalUsersRegisteringFavoriteGetModule {

    @Binds
    abstract fun bindTotalUsersRegisteringFavoriteGetInteractor(
        interactor: TotalUsersRegisteringFavoriteGetInteractor
    ): TotalUsersRegisteringFavoriteGetUsecase
}
