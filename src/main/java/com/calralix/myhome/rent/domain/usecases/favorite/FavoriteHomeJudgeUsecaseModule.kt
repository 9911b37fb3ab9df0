/*
 * Hilt module in the singleton component that binds FavoriteHomeJudgeInteractor as the
 * implementation supplied wherever FavoriteHomeJudgeUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FavoriteHomeJudgeUsecaseModule {
    @Binds
    abstract fun bindFavoriteHomeJudgeInteractor(
        interactor: FavoriteHomeJudgeInteractor
    ): FavoriteHomeJudgeUsecase
}
