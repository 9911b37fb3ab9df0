package com.calralix.myhome.rent.domain.models.navitime

/**
 * prefecture is the English prefecture name that picks the route map.
 */
data class NavitimeStationFindFromIdQueryModel(val prefecture: String, val navitimeIds: List<String>)
