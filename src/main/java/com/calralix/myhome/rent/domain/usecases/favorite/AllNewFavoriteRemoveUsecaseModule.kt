/*
 * Hilt module in SingletonComponent binding AllNewFavoriteRemoveInteractor to
 * AllNewFavoriteRemoveUsecase, so callers inject only the abstract usecase.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AllNewFavoriteRemoveUsecaseModule {
    @Binds
    abstract fun bindAllNewFavoriteRemoveInteractor(interactor: AllNewFavoriteRemoveInteractor): AllNewFavoriteRemoveUsecase
}
