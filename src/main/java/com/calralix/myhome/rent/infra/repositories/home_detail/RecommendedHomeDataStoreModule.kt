/*
 * Hilt module that binds RecommendedHomeDataStore as the RecommendedHomeRepository implementation
 * in SingletonComponent, so code asking for the interface receives that data store.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail

import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.RecommendedHomeRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RecommendedHomeDataStoreModule {

    @Binds
    abstract fun bindRecommendedHomeDataStore(
        dataStore: RecommendedHomeDataStore
    ): RecommendedHomeRepository
}
