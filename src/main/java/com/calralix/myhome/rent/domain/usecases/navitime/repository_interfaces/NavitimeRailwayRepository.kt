/*
 * Contract for railway station lookups within a prefecture, either by a list of ids or by a tapped
 * coordinate. Neither method suspends, and both report failure through a Result.
 */
package com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel

interface NavitimeRailwayRepository {
    fun findStationFromNavitimeId(
        prefecture: String,
        navitimeId: List<String>
    ): Result<List<NavitimeStationMapPointModel>, NavitimeRailwayRepositoryError>

    /**
     * The interactor forwards a null success value unchanged.
     */
    fun findStationFromCoordinate(
        prefecture: String,
        tapX: Int,
        tapY: Int
    ): Result<NavitimeStationMapPointModel?, NavitimeRailwayRepositoryError>
}
