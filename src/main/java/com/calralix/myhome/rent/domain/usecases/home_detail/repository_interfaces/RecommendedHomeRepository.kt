/*
 * Fetches recommended homes for a query in a suspending call, returning the list or a
 * RecommendedHomeRepositoryError inside a Result.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeGetQuery
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel

interface RecommendedHomeRepository {
    suspend fun fetchRecommendedHome(query: RecommendedHomeGetQuery): Result<List<RecommendedHomeModel>, RecommendedHomeRepositoryError>
}
