package com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get

import dagger.Binds
import dagger.Module

@Module
abstract class TotalUsersRegisteringFavoriteGetModule {

    /**
     * Injecting TotalUsersRegisteringFavoriteGetUsecase supplies this interactor.
     */
    @Binds
    abstract fun bindTotalUsersRegisteringFavoriteGetInteractor(
        interactor: TotalUsersRegisteringFavoriteGetInteractor
    ): TotalUsersRegisteringFavoriteGetUsecase
}
