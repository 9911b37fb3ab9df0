/*
 * Converts station, line and area data between the AreaStation type and this immutable model in
 * both directions, copying each field one to one. The coordinate is kept whole as a
 * PositionCoordinateModel in the model, but toAreaStation passes it to AreaStation as separate
 * latitude and longitude values.
 */
package com.calralix.myhome.rent.domain.models.area

import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.model.AreaStation

data class AreaStationModel(
        val areaCode: String,
        val areaName: String,
        val areaNameEnglish: String,
        val prefectureCode: String,
        val prefectureName: String,
        val prefectureNameEnglish: String,

        val stationCode: String,
        val stationName: String,
        val stationNameEnglish: String,

        val lineCode: String,
        val lineName: String,
        val locationSearch: String?,
        val positionCoordinate: PositionCoordinateModel)
{
    companion object {
        /**
         * Copies each property of the AreaStation into the matching field, including its
         * positionCoordinate object. locationSearch is the only nullable field and is passed
         * through unchanged, so a null stays null.
         */
        fun fromAreaStation(areaStation: AreaStation): AreaStationModel {
            return AreaStationModel(
                    areaCode = areaStation.areaCode,
                    areaName = areaStation.areaName,
                    areaNameEnglish = areaStation.areaNameEnglish,
                    prefectureCode = areaStation.prefectureCode,
                    prefectureName = areaStation.prefectureName,
                    prefectureNameEnglish = areaStation.prefectureNameEnglish,

                    stationCode = areaStation.stationCode,
                    stationName = areaStation.stationName,
                    stationNameEnglish = areaStation.stationNameEnglish,


                    lineCode = areaStation.lineCode,
                    lineName = areaStation.lineName,
                    locationSearch = areaStation.locationSearch,
                    positionCoordinate = areaStation.positionCoordinate
                    )

        }
    }

    /**
     * The arguments are Strings passed by position, so they must stay in createInstance's
     * parameter order. Two swapped Strings would still compile but would put values in the wrong
     * fields. Latitude and longitude are taken from positionCoordinate, so they always come from
     * the same point.
     */
    fun toAreaStation(): AreaStation {
        // AreaStation is a Java class, so arguments are passed by position
        return AreaStation.createInstance(
                areaCode,
                areaName,
                areaNameEnglish,
                prefectureCode,
                prefectureName,
                prefectureNameEnglish,
                stationCode,
                stationName,
                stationNameEnglish,
                lineCode,
                lineName,
                locationSearch,
                positionCoordinate.latitude,
                positionCoordinate.longitude
        )
    }
}
