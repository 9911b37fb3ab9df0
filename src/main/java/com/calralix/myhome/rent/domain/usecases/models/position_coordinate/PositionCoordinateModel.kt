package com.calralix.myhome.rent.domain.usecases.models.position_coordinate

import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.LatitudeLongitudeOutOfRangeError
import kotlinx.serialization.Serializable
import kotlin.math.sqrt

@Serializable
data class PositionCoordinateModel(
  var latitude: Double,
  var longitude: Double
) {

  /**
   * Out-of-range values are clamped, not rejected: latitude 95.0 becomes 90.0. This runs only at
   * construction; later assignments are kept as given.
   */
  init {
    if (latitude < LOWER_LIMIT_LATITUDE) {
      latitude = LOWER_LIMIT_LATITUDE
    } else if (latitude > UPPER_LIMIT_LATITUDE) {
      latitude = UPPER_LIMIT_LATITUDE
    }

    if (longitude < LOWER_LIMIT_LONGITUDE) {
      longitude = LOWER_LIMIT_LONGITUDE
    } else if (longitude > UPPER_LIMIT_LONGITUDE) {
      longitude = UPPER_LIMIT_LONGITUDE
    }
  }

  /**
   * Calculates a naive difference in distance between this location and [location].
   * Note that this method considers a Cartesian plane instead of a sphere. It is used
   * only to compare these two points by proximity. [latitude] and [longitude] are
   * considered as [x] and [y] accordingly. And only non-negative values are allowed.
   */
  @Throws(LatitudeLongitudeOutOfRangeError::class)
  fun delta(location: PositionCoordinateModel): Double {
    val isLatitudeValid = latitude >= 0 && location.latitude >= 0
    val isLongitudeValid = longitude >= 0 && location.longitude >= 0
    // A negative coordinate on either point throws, even though construction keeps values down to
    // -90 and -180.
    if (!isLatitudeValid || !isLongitudeValid) {
      throw LatitudeLongitudeOutOfRangeError()
    }
    val latitudeDelta = this.latitude - location.latitude
    val longitudeDelta = this.longitude - location.longitude
    // Euclidean distance in degrees: (3, 4) against (0, 0) gives 5.0.
    return sqrt(latitudeDelta * latitudeDelta + longitudeDelta * longitudeDelta)
  }

  companion object {
    const val LOWER_LIMIT_LATITUDE = -90.0
    const val UPPER_LIMIT_LATITUDE = 90.0

    const val LOWER_LIMIT_LONGITUDE = -180.0
    const val UPPER_LIMIT_LONGITUDE = 180.0
  }

}
