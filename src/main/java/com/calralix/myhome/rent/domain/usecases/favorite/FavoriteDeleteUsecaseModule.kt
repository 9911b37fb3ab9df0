package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class FavoriteDeleteUsecaseModule {

    @Binds
    abstract fun bindFavoriteDeleteInteractor(
        interactor: FavoriteDeleteInteractor
    ): FavoriteDeleteUsecase
}
