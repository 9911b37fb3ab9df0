/*
 * Hilt module that binds AreaMigrateUsecase to AreaMigrateInteractor in the singleton component,
 * so injecting the abstract use case supplies the interactor.
 */
package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * AreaMigrateUsecaseModule
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AreaMigrateUsecaseModule {
    @Binds
    abstract fun bindAreaMigrateInteractor(areaMigrateInteractor: AreaMigrateInteractor): AreaMigrateUsecase
}
