package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.calralix.myhome.rent.infra.database.AppDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object FeatureOptionsDaoModule {
    /**
     * A single DAO instance, taken from AppDatabase, is shared across the whole component.
     */
    @Provides
    @Singleton
    fun provideFeatureOptionsDao(
        appDatabase: AppDatabase,
    ): FeatureOptionsDao = appDatabase.featureOptionsDao()
}
