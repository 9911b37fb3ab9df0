/*
 * Binds both app configuration use case types to their interactors in the singleton component.
 * Hilt then injects each concrete interactor wherever the matching abstract use case is requested.
 */
package com.calralix.myhome.rent.domain.usecases.app_configuration

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppConfigurationModule {
    @Binds
    abstract fun appConfigurationSetupInteractor(
        interactor: AppConfigurationSetupInteractor
    ): AppConfigurationSetupUsecase

    @Binds
    abstract fun appConfigurationBooleanValueGetInteractor(
        interactor: AppConfigurationBooleanValueGetInteractor
    ): AppConfigurationBooleanValueGetUsecase
}
