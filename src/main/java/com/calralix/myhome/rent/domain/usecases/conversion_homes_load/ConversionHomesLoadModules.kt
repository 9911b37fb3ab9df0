/*
 * Hilt module installed in the singleton component that supplies HomeLoadInteractor wherever
 * HomeLoadUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.conversion_homes_load

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ConversionHomesLoadModules {
    @Binds
    abstract fun bindHomeLoadInteractor(interactor: HomeLoadInteractor): HomeLoadUsecase
}
