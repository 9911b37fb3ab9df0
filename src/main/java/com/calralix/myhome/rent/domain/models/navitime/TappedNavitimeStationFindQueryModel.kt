package com.calralix.myhome.rent.domain.models.navitime

/**
 * A tap on the route map of prefecture, in image pixels.
 */
data class TappedNavitimeStationFindQueryModel(val prefecture: String, val tapX: Int, val tapY: Int)
