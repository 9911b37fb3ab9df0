/*
 * A station row read from a split TSV line and turned into AreaStationModel. From column 6 on, its
 * layout differs from the city and railway rows: the station code and name come before the line.
 * translate drops id, lineCompanyName, navitimeStationsCode and relatedStation, and packs the two
 * coordinates into one PositionCoordinateModel.
 */
package com.calralix.myhome.rent.infra.repositories.area.entities

import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

/**
 * TSVの列数は16列
 */
data class AreaStationEntity(
    val id: Int = 0,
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
    val lineCompanyName: String,
    val navitimeStationsCode: String,
    val relatedStation: String,
    val latitude: Double,
    val longitude: Double,
) : ModelTranslatable<AreaStationModel> {

    /**
     * Stations from the master are plain area stations, so locationSearch stays null.
     */
    override fun translate(): AreaStationModel {
        // The coordinates are passed by position, latitude then longitude, so this order has to
        // match the constructor's parameter order.
        return AreaStationModel(
            areaCode = areaCode,
            areaName = areaName,
            areaNameEnglish = areaNameEnglish,
            prefectureCode = prefectureCode,
            prefectureName = prefectureName,
            prefectureNameEnglish = prefectureNameEnglish,
            stationCode = stationCode,
            stationName = stationName,
            stationNameEnglish = stationNameEnglish,
            lineCode = lineCode,
            lineName = lineName,
            locationSearch = null,
            positionCoordinate = PositionCoordinateModel(latitude, longitude),
        )
    }

    companion object {
        /**
         * Columns 0 to 15 in table order; blank coordinates read as 0.
         */
        fun fromTsvItems(tsvItems: List<String>): AreaStationEntity {
            // Needs 16 items, or indexing throws IndexOutOfBoundsException; text columns stay
            // untrimmed. Only the coordinates are trimmed and parsed: " 35.68\r" gives 35.68,
            // while "" or any non-number gives 0.0. translate passes that 0.0 on just like a real
            // position.
            return AreaStationEntity(
                areaCode = tsvItems[0],
                areaName = tsvItems[1],
                areaNameEnglish = tsvItems[2],
                prefectureCode = tsvItems[3],
                prefectureName = tsvItems[4],
                prefectureNameEnglish = tsvItems[5],
                stationCode = tsvItems[6],
                stationName = tsvItems[7],
                stationNameEnglish = tsvItems[8],
                lineCode = tsvItems[9],
                lineName = tsvItems[10],
                lineCompanyName = tsvItems[11],
                navitimeStationsCode = tsvItems[12],
                relatedStation = tsvItems[13],
                latitude = tsvItems[14].trim().toDoubleOrNull() ?: 0.0,
                longitude = tsvItems[15].trim().toDoubleOrNull() ?: 0.0,
            )
        }
    }
}
