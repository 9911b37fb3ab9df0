/*
 * Hilt module that binds AreaMigrateJudgeUsecase to AreaMigrateJudgeInteractor in the singleton
 * component.
 */
package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * AreaMigrateJudgeUsecaseModule
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AreaMigrateJudgeUsecaseModule {
    /**
     * Injecting the abstract use case yields the interactor; no instance is built here.
     */
    @Binds
    abstract fun bindAreaMigrateJudgeInteractor(areaMigrateJudgeInteractor: AreaMigrateJudgeInteractor): AreaMigrateJudgeUsecase
}
