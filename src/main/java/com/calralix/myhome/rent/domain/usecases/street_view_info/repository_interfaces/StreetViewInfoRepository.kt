/*
 * Declares the data-source contract that reports whether a street view panorama exists at a
 * coordinate, or returns a typed error.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel

interface StreetViewInfoRepository {
    suspend fun getStreetViewPanoramaExists(coordinate: PositionCoordinateModel): Result<Boolean, StreetViewInfoRepositoryError>
}
