/*
 * Pairs one matched location with an integer rate and its result kind.
 */
package com.calralix.myhome.rent.domain.models.area

data class LocationFreeWordResultWithRateModel(
    val rate: Int,
    val location: LocationFreeWordResultLocation,
    val resultType: LocationFreewordResultType
)
