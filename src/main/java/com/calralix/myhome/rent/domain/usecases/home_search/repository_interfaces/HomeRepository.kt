/*
 * Declares the suspending data-access contract for home search: grouped searches with paging
 * options, a variant that returns an Int alongside the list, map position coordinates, single
 * lookups by id and a batch item lookup. Each method's return type carries failure as a
 * HomeRepositoryError in a Result, so callers branch on Ok or Err.
 */
package com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search.ResponseHomeSearchGroupResultsModel
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent

interface HomeRepository {

    suspend fun searchHomeGroups(
        queryItems: Map<String, String>,
        shouldReset: Boolean = false,
        pageSize: Int = 20
    ): Result<List<HomeInfoParent>, HomeRepositoryError>

    suspend fun searchHomeGroupsWithTotalCount(
        queryItems: Map<String, String>,
        shouldReset: Boolean = false,
        pageSize: Int = 20
    ): Result<Pair<Int, List<HomeInfoParent>>, HomeRepositoryError>

    /**
     * Called with only a map, Kotlin resolves searchHomeGroups to this overload because it needs
     * no default arguments, so reaching the paged overload requires passing shouldReset or
     * pageSize explicitly.
     */
    suspend fun searchHomeGroups(
        queryItems: Map<String, String>): Result<ResponseHomeSearchGroupResultsModel,
            HomeRepositoryError>

    /**
     * Returning a Set means duplicate coordinates collapse into one entry.
     */
    suspend fun searchHomePositionCoordinates(
        queryItems: Map<String, String>
    ): Result<Set<HomeGroupPositionCoordinateModel>, HomeRepositoryError>

    suspend fun getHomeGroup(
        homeId: HomeId
    ): Result<HomeInfoParent, HomeRepositoryError>

    suspend fun getHome(
        groupId: HomeGroupId
    ): Result<HomeInfoParent, HomeRepositoryError>

    suspend fun searchHomeItems(homeIds: List<HomeId>): Result<List<HomeInfo>, HomeRepositoryError>
}
