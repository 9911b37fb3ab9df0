package com.calralix.myhome.rent.domain.usecases.models.position_coodinate

/**
 * Thrown when either latitude or longitude does not respect its limit.
 */
class LatitudeLongitudeOutOfRangeError : Exception()
