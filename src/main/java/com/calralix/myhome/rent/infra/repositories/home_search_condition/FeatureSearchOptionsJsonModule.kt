package com.calralix.myhome.rent.infra.repositories.home_search_condition

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
object FeatureSearchOptionsJsonModule {
    /**
     * Injection sites must use the same "FeatureSearchOptionsJson" qualifier to receive this file
     * name.
     */
    @Provides
    @Named("FeatureSearchOptionsJson")
    fun providesFeatureSearchOptionsJson() = "FeatureSearchOptions.json"
}
