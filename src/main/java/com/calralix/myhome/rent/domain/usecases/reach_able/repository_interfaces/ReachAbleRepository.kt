/*
 * Declares a suspending lookup that turns a list of commute locations into a list of SearchData or
 * a ReachAbleReposiotryError.
 */
package com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.search_commute.CommuteLocationModel
import com.calralix.myhome.rent.model.SearchData

interface ReachAbleRepository {
    suspend fun getInformation(commuteLocations: List<CommuteLocationModel>): Result<List<SearchData>, ReachAbleReposiotryError>
}
