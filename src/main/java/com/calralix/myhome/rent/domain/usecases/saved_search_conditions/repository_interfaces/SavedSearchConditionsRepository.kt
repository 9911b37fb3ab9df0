/*
 * Suspend contract for fetching, registering, updating and deleting saved search conditions, where
 * every call reports failure as a SavedSearchConditionsRepositoryError inside a kotlin-result
 * Result value.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.model.NewlyArrivalOptions

interface SavedSearchConditionsRepository {
    suspend fun fetch(sort: SavedSearchConditionsSortOption): Result<List<SavedSearchConditionsModel>, SavedSearchConditionsRepositoryError>

    /**
     * Takes NewlyArrivalOptions rather than models, so the implementation builds and returns the
     * SavedSearchConditionsModel list.
     */
    suspend fun register(searchConditions: List<NewlyArrivalOptions>): Result<List<SavedSearchConditionsModel>, SavedSearchConditionsRepositoryError>

    suspend fun update(conditionsId: String, searchConditions: SavedSearchConditionsModel): Result<SavedSearchConditionsModel, SavedSearchConditionsRepositoryError>

    suspend fun delete(conditionsId: String): Result<Unit, SavedSearchConditionsRepositoryError>
}
