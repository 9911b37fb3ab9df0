/*
 * Hilt module that takes HomeSearchConditionDao from AppDatabase and provides it as a singleton,
 * so every consumer shares the instance created on first injection.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.calralix.myhome.rent.infra.database.AppDatabase

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object HomeSearchConditionDaoModule {
    @Provides
    @Singleton
    fun provideHomeSearchConditionDao(
        appDatabase: AppDatabase,
    ): HomeSearchConditionDao = appDatabase.homeSearchConditionDao()
}
