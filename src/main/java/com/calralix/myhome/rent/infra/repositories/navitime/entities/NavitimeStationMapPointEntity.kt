/*
 * Deserializes a station map point, taking the station ID from the JSON key "id", and converts it
 * into the domain model. translate flattens the tap boxes into four parallel lists of x, y, w and
 * h. It also splits the center marker into separate X, Y and radius fields.
 */
package com.calralix.myhome.rent.infra.repositories.navitime.entities

import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavitimeStationMapPointEntity(
    @SerialName("id")
    val stationId: String,
    val tapBox: List<NavitimeStationMapTabBoxEntity>,
    val centerPoint: NavitimeStationMapMarkerPointEntity
) : ModelTranslatable<NavitimeStationMapPointModel> {

    override fun translate(): NavitimeStationMapPointModel {
        val xList: MutableList<Int> = mutableListOf()
        val yList: MutableList<Int> = mutableListOf()
        val wList: MutableList<Int> = mutableListOf()
        val hList: MutableList<Int> = mutableListOf()

        // Each list gets one entry per box, in order, so index i in every list describes the same
        // box. An empty tapBox yields four empty lists.
        tapBox.forEach {
            xList.add(it.x)
            yList.add(it.y)
            wList.add(it.w)
            hList.add(it.h)
        }

        return NavitimeStationMapPointModel(
            stationId = stationId,
            tapBoxXList = xList,
            tapBoxYList = yList,
            tapBoxWList = wList,
            tapBoxHList = hList,
            centerPointX = centerPoint.x,
            centerPointY = centerPoint.y,
            centerPointRadius = centerPoint.r,
        )
    }
}
