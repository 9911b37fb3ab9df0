package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class FavoriteGetUsecaseModule {
    /**
     * Injecting FavoriteGetUsecase yields the live-stream FavoriteGetInteractor.
     */
    @Binds
    abstract fun bindFavoriteGetInteractor(interactor: FavoriteGetInteractor): FavoriteGetUsecase
}
