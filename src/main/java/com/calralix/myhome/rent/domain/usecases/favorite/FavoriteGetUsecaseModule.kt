/*
 * Hilt binding that supplies FavoriteGetInteractor wherever FavoriteGetUsecase is injected; the
 * module is installed in the singleton component.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FavoriteGetUsecaseModule {
    @Binds
    abstract fun bindFavoriteGetInteractor(interactor: FavoriteGetInteractor): FavoriteGetUsecase
}
