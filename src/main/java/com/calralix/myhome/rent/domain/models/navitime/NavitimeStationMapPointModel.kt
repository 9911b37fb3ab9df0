package com.calralix.myhome.rent.domain.models.navitime

/**
 * A station's marker on a route map image: its tap boxes (x, y, width, height by index) and the
 * centre and radius of its marker, in image pixels.
 */
data class NavitimeStationMapPointModel(
    val stationId: String,
    val tapBoxXList: List<Int>,
    val tapBoxYList: List<Int>,
    val tapBoxWList: List<Int>,
    val tapBoxHList: List<Int>,
    val centerPointX: Int,
    val centerPointY: Int,
    val centerPointRadius: Int,
)
