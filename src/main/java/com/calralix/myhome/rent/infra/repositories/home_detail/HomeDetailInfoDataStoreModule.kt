/*
 * Hilt module that binds HomeDetailInfoDataStore as the HomeDetailInfoRepository in
 * SingletonComponent, so injecting the interface supplies that data store.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail

import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HomeDetailInfoDataStoreModule {

    @Binds
    abstract fun bindHomeDetailInfoDataStore(
        dataStore: HomeDetailInfoDataStore
    ): HomeDetailInfoRepository
}
