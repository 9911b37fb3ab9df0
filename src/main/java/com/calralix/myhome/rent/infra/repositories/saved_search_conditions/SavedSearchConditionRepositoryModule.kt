/*
 * Binds SavedSearchConditionsDataStore as the app-wide SavedSearchConditionsRepository, so use
 * cases receive the data store through the interface.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions

import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SavedSearchConditionRepositoryModule {
    /**
     * Hilt supplies the argument, so the data store itself must be providable by Hilt.
     */
    @Binds
    abstract fun bindSavedSearchConditionDataStore(
        savedSearchConditionDataStore: SavedSearchConditionsDataStore
    ): SavedSearchConditionsRepository
}
