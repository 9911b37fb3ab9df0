/*
 * Two query strings plus the type for a location freeword search.
 */
package com.calralix.myhome.rent.domain.models.area

data class LocationFreeWordQueryModel(
        val q1: String,
        val q2: String,
        val searchType: LocationFreewordSearchType)
