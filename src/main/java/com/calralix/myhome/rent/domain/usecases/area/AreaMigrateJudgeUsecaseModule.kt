package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

/**
 * AreaMigrateJudgeUsecaseModule
 */
@Module
abstract class AreaMigrateJudgeUsecaseModule {
    /**
     * Injecting AreaMigrateJudgeUsecase resolves to AreaMigrateJudgeInteractor.
     */
    @Binds
    abstract fun bindAreaMigrateJudgeInteractor(areaMigrateJudgeInteractor: AreaMigrateJudgeInteractor): AreaMigrateJudgeUsecase
}
