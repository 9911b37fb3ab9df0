/*
 * Hilt module that takes FeatureOptionsDao from the app-wide AppDatabase and provides it as a
 * singleton, so every consumer shares one instance.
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
object FeatureOptionsDaoModule {
    @Provides
    @Singleton
    fun provideFeatureOptionsDao(
        appDatabase: AppDatabase,
    ): FeatureOptionsDao = appDatabase.featureOptionsDao()
}
