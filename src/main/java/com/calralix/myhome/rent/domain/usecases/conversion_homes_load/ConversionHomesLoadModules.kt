package com.calralix.myhome.rent.domain.usecases.conversion_homes_load

import dagger.Binds
import dagger.Module

@Module
abstract class ConversionHomesLoadModules {
    /**
     * Dagger supplies HomeLoadInteractor wherever HomeLoadUsecase is injected.
     */
    @Binds
    abstract fun bindHomeLoadInteractor(interactor: HomeLoadInteractor): HomeLoadUsecase
}
