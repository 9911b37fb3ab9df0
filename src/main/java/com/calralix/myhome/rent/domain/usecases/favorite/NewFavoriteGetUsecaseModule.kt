/*
 * Tells Hilt to supply NewFavoriteGetInteractor wherever NewFavoriteGetUsecase is injected, with
 * the binding installed in SingletonComponent.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NewFavoriteGetUsecaseModule {

    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: NewFavoriteGetInteractor):
            NewFavoriteGetUsecase
}
