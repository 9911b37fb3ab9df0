package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

/**
 * AreaMigrateUsecaseModule
 */
@Module
abstract class AreaMigrateUsecaseModule {
    /**
     * Injecting AreaMigrateUsecase resolves to AreaMigrateInteractor.
     */
    @Binds
    abstract fun bindAreaMigrateInteractor(areaMigrateInteractor: AreaMigrateInteractor): AreaMigrateUsecase
}
