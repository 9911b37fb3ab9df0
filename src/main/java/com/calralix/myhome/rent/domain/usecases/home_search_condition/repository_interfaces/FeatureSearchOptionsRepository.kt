package com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel

interface FeatureSearchOptionsRepository {
    /**
     * The feature options of the search, grouped by category.
     */
    suspend fun fetch(): Result<List<FeatureSearchOptionCategoryModel>, FeatureSearchOptionsRepositoryError>
}
