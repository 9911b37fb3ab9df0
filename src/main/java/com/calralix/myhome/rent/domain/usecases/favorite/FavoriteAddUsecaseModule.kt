package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

/**
 * Injecting FavoriteAddUsecase supplies FavoriteAddInteractor through this binding.
 */
@Module
abstract class FavoriteAddUsecaseModule {
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: FavoriteAddInteractor): FavoriteAddUsecase
}
