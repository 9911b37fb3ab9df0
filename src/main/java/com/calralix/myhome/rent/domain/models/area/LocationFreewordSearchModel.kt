/*
 * Bundles the typed search text with which location kinds to search.
 */
package com.calralix.myhome.rent.domain.models.area

data class LocationFreewordSearchModel(
    val freeword: String,
    val searchType: LocationFreewordSearchType
)
