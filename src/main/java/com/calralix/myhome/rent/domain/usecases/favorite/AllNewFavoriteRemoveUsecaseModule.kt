package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class AllNewFavoriteRemoveUsecaseModule {
    /**
     * Hilt supplies this interactor wherever the usecase type is injected.
     */
    @Binds
    abstract fun bindAllNewFavoriteRemoveInteractor(interactor: AllNewFavoriteRemoveInteractor): AllNewFavoriteRemoveUsecase
}
