/*
 * Binds AppConfigurationRepository to AppConfigurationDataStore in the singleton component, so
 * Hilt injects the data store wherever the repository interface is requested.
 */
package com.calralix.myhome.rent.infra.repositories.app_configuration

import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppConfigurationDataStoreModule {

    @Binds
    abstract fun bindAppConfigurationDataStore(
        appConfigurationDataStore: AppConfigurationDataStore
    ): AppConfigurationRepository
}
