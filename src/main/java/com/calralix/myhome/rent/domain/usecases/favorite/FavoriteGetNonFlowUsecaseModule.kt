/*
 * Hilt binding that supplies FavoriteGetNonFlowInteractor wherever FavoriteGetNonFlowUsecase is
 * injected; the module is installed in the singleton component.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FavoriteGetNonFlowUsecaseModule {
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: FavoriteGetNonFlowInteractor): FavoriteGetNonFlowUsecase
}
