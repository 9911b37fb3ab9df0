/*
 * Hilt module in the singleton component that binds each saved search conditions interactor to its
 * abstract use case. Code that injects the delete, update or get use case therefore receives the
 * matching interactor. @Binds lets Dagger supply these implementations without factory methods,
 * and no scope is set here.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SavedSearchConditionsUsecaseModule {
    @Binds
    abstract fun bindSavedSearchConditionsDeleteInteractor(
        savedSearchConditionsDeleteInteractor: SavedSearchConditionsDeleteInteractor
    ): SavedSearchConditionsDeleteUsecase

    @Binds
    abstract fun bindSavedSearchConditionsUpdateInteractor(
        savedSearchConditionsUpdateInteractor: SavedSearchConditionsUpdateInteractor
    ): SavedSearchConditionsUpdateUsecase

    @Binds
    abstract fun bindSavedSearchConditionsGetInteractor(
        savedSearchConditionsGetInteractor: SavedSearchConditionsGetInteractor
    ): SavedSearchConditionsGetUsecase
}
