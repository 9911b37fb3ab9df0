/*
 * Hilt module installed in the singleton component that binds HomeSearchConditionDataStore as the
 * implementation of HomeSearchConditionRepository, so anything injecting the repository interface
 * receives that data store.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HomeSearchConditionDataStoreModule {
    @Binds abstract fun bindHomeSearchConditionDataStore(homeSearchConditionDataStore: HomeSearchConditionDataStore): HomeSearchConditionRepository
}
