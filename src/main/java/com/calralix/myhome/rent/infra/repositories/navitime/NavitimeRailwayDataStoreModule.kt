/*
 * Hilt module that makes NavitimeRailwayDataStore the implementation injected wherever
 * NavitimeRailwayRepository is requested in the singleton component.
 */
package com.calralix.myhome.rent.infra.repositories.navitime

import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeRailwayRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NavitimeRailwayDataStoreModule {

    @Binds
    abstract fun bindNavitimeRailwayDataStore(dataStore: NavitimeRailwayDataStore): NavitimeRailwayRepository
}
