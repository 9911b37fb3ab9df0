/*
 * Hilt binding in the singleton component that supplies NewFavoriteAddInteractor, with its
 * injected FavoriteRepository, wherever NewFavoriteAddUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NewFavoriteAddUsecaseModule {
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: NewFavoriteAddInteractor): NewFavoriteAddUsecase
}
