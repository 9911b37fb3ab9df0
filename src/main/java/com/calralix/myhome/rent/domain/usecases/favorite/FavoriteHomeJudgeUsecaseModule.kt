package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

/**
 * Resolves FavoriteHomeJudgeUsecase injections to FavoriteHomeJudgeInteractor without a
 * hand-written provider.
 */
@Module
abstract class FavoriteHomeJudgeUsecaseModule {
    @Binds
    abstract fun bindFavoriteHomeJudgeInteractor(
        interactor: FavoriteHomeJudgeInteractor
    ): FavoriteHomeJudgeUsecase
}
