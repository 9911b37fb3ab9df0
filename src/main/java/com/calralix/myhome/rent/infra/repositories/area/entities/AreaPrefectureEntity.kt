/*
 * A prefecture-level row read from a split TSV line; translate copies the eight columns into
 * AreaPrefectureModel and drops id.
 */
package com.calralix.myhome.rent.infra.repositories.area.entities

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

/**
 * The first 8 columns of a railway row.
 */
data class AreaPrefectureEntity(
    val id: Int = 0,
    val areaCode: String,
    val areaName: String,
    val areaNameEnglish: String,
    val prefectureCode: String,
    val prefectureName: String,
    val prefectureNameEnglish: String,
    val cityGroupCode: String,
    val cityGroupName: String,
) : ModelTranslatable<AreaPrefectureModel> {

    /**
     * No conversion happens here: each field keeps the same name in the model.
     */
    override fun translate(): AreaPrefectureModel {
        return AreaPrefectureModel(
            areaCode = areaCode,
            areaName = areaName,
            areaNameEnglish = areaNameEnglish,
            prefectureCode = prefectureCode,
            prefectureName = prefectureName,
            prefectureNameEnglish = prefectureNameEnglish,
            cityGroupCode = cityGroupCode,
            cityGroupName = cityGroupName,
        )
    }

    companion object {
        /**
         * Reads only indexes 0 to 7, so a longer row, such as a 16-column railway row, also works;
         * a row with fewer than 8 items throws IndexOutOfBoundsException.
         */
        fun fromTsvItems(tsvItems: List<String>): AreaPrefectureEntity {
            // Values are copied untrimmed, so any stray whitespace stays in the strings.
            return AreaPrefectureEntity(
                areaCode = tsvItems[0],
                areaName = tsvItems[1],
                areaNameEnglish = tsvItems[2],
                prefectureCode = tsvItems[3],
                prefectureName = tsvItems[4],
                prefectureNameEnglish = tsvItems[5],
                cityGroupCode = tsvItems[6],
                cityGroupName = tsvItems[7],
            )
        }
    }
}
