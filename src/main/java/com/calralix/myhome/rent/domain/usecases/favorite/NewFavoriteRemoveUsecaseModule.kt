package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class NewFavoriteRemoveUsecaseModule {

    /**
     * Callers inject the abstract use case, and Dagger supplies NewFavoriteRemoveInteractor for
     * it.
     */
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: NewFavoriteRemoveInteractor):
            NewFavoriteRemoveUsecase
}
