/*
 * Binds the HomeRepository interface to its HomeDataStore implementation in Hilt's app-wide
 * singleton component.
 */
package com.calralix.myhome.rent.infra.repositories.home_search

import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HomeDataStoreModule {
    @Binds
    abstract fun bindHomeDataStore(
        dataStore: HomeDataStore
    ): HomeRepository
}
