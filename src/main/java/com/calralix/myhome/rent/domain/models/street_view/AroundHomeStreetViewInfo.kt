package com.calralix.myhome.rent.domain.models.street_view

import android.net.Uri
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel

/**
 * The Street View panorama at a home: the maps URI that opens it and the home's coordinate.
 */
data class AroundHomeStreetViewInfo(
    val streetViewUri: Uri,
    val positionCoordinate: PositionCoordinateModel,
)
