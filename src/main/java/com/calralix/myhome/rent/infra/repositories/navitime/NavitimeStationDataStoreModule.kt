/*
 * Hilt module that binds NavitimeStationDataStore as the implementation supplied for
 * NavitimeStationRepository in the singleton component.
 */
package com.calralix.myhome.rent.infra.repositories.navitime

import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeStationRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NavitimeStationDataStoreModule {

    @Binds
    abstract fun bindNavitimeStationDataStore(dataStore: NavitimeStationDataStore): NavitimeStationRepository
}
