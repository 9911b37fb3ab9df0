/*
 * Supplies the file name string under the qualifier "FeatureSearchOptionsJson". An injection point
 * must use the same @Named value, or Dagger cannot match it.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
object FeatureSearchOptionsJsonModule {
    @Provides
    @Named("FeatureSearchOptionsJson")
    fun providesFeatureSearchOptionsJson() = "FeatureSearchOptions.json"
}
