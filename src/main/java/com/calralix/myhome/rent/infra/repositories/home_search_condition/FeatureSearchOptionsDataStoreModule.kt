/*
 * Hilt binding that hands out FeatureSearchOptionsDataStore wherever
 * FeatureSearchOptionsRepository is injected in the singleton component. Dagger must be able to
 * build the data store itself for this to compile.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.FeatureSearchOptionsRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FeatureSearchOptionsDataStoreModule {
    @Binds
    abstract fun bindFeatureSearchOptionsDataStore(
        featureSearchOptionsDataStore: FeatureSearchOptionsDataStore
    ): FeatureSearchOptionsRepository
}
