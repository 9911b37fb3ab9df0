/*
 * Tells Hilt to supply FavoriteAddInteractor wherever FavoriteAddUsecase is injected, within the
 * application-wide singleton component.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FavoriteAddUsecaseModule {
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: FavoriteAddInteractor): FavoriteAddUsecase
}
