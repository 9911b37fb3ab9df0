/*
 * A city row read from a split TSV line by fromTsvItems and turned into AreaCityModel by
 * translate, which copies every field except id. Codes are kept as strings, exactly as read.
 */
package com.calralix.myhome.rent.infra.repositories.area.entities

import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

/**
 * TSVの列数は12列
 */
data class AreaCityEntity(
    val id: Int = 0,
    val areaCode: String,
    val areaName: String,
    val areaNameEnglish: String,
    val prefectureCode: String,
    val prefectureName: String,
    val prefectureNameEnglish: String,
    val cityGroupCode: String,
    val cityGroupName: String,
    val cityCode: String,
    val cityName: String,
    val cityNameEnglish: String,
    val desinated: Boolean,
) : ModelTranslatable<AreaCityModel> {

    override fun translate(): AreaCityModel {
        return AreaCityModel(
            areaCode = areaCode,
            areaName = areaName,
            areaNameEnglish = areaNameEnglish,
            prefectureCode = prefectureCode,
            prefectureName = prefectureName,
            prefectureNameEnglish = prefectureNameEnglish,
            cityGroupCode = cityGroupCode,
            cityGroupName = cityGroupName,
            cityCode = cityCode,
            cityName = cityName,
            cityNameEnglish = cityNameEnglish,
            desinated = desinated,
        )
    }

    companion object {
        /**
         * Columns 0 to 11 in table order; desinated is "1" for true.
         */
        fun fromTsvItems(tsvItems: List<String>): AreaCityEntity {
            // Needs at least 12 items, or indexing throws IndexOutOfBoundsException; any further
            // items are ignored. Text columns are copied untrimmed. Only desinated is trimmed, so
            // " 1\r" at the end of a line still reads true, while "0", "" or "yes" read false.
            return AreaCityEntity(
                areaCode = tsvItems[0],
                areaName = tsvItems[1],
                areaNameEnglish = tsvItems[2],
                prefectureCode = tsvItems[3],
                prefectureName = tsvItems[4],
                prefectureNameEnglish = tsvItems[5],
                cityGroupCode = tsvItems[6],
                cityGroupName = tsvItems[7],
                cityCode = tsvItems[8],
                cityName = tsvItems[9],
                cityNameEnglish = tsvItems[10],
                desinated = tsvItems[11].trim() == "1",
            )
        }
    }
}
