package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class FavoriteGetNonFlowUsecaseModule {
    /**
     * Requests for FavoriteGetNonFlowUsecase get FavoriteGetNonFlowInteractor.
     */
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: FavoriteGetNonFlowInteractor): FavoriteGetNonFlowUsecase
}
