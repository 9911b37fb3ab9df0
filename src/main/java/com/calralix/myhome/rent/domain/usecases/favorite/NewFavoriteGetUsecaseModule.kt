package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class NewFavoriteGetUsecaseModule {

    /**
     * Callers inject the abstract use case, and Dagger supplies NewFavoriteGetInteractor for it.
     */
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: NewFavoriteGetInteractor):
            NewFavoriteGetUsecase
}
