/*
 * Contract for fetching station details for a list of ids. The method suspends, so it must be
 * called from a coroutine.
 */
package com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel

interface NavitimeStationRepository {
    suspend fun fetchNavitimeStations(stationIds: List<String>): Result<List<NavitimeStationModel>, NavitimeStationRepositoryError>
}
