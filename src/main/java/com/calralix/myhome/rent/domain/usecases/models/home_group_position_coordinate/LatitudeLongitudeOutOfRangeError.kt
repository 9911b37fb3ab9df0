package com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate

/**
 * Thrown when either latitude or longitude does not respect its limit.
 */
class LatitudeLongitudeOutOfRangeError : Exception()
