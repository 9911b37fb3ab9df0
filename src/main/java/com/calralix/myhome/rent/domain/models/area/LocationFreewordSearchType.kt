/*
 * Selects the search scope: all locations, only stations or only cities, each a singleton object.
 */
package com.calralix.myhome.rent.domain.models.area

sealed interface LocationFreewordSearchType {
    object AreaSearchAll : LocationFreewordSearchType
    object AreaSearchStations : LocationFreewordSearchType
    object AreaSearchCities : LocationFreewordSearchType
}
