/*
 * Hilt module in the singleton component that supplies FavoriteDeleteInteractor wherever
 * FavoriteDeleteUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FavoriteDeleteUsecaseModule {

    @Binds
    abstract fun bindFavoriteDeleteInteractor(
        interactor: FavoriteDeleteInteractor
    ): FavoriteDeleteUsecase
}
