/*
 * A railway line row read from a split TSV line. Its first eight columns hold the area, prefecture
 * and city group, in the same places AreaPrefectureEntity reads them. The remaining columns
 * describe the line, its type and its company. translate copies every field except id into
 * AreaRailwayModel.
 */
package com.calralix.myhome.rent.infra.repositories.area.entities

import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

/**
 * TSVの列数は16列
 */
data class AreaRailwayEntity(
    val id: Int = 0,
    val areaCode: String,
    val areaName: String,
    val areaNameEnglish: String,
    val prefectureCode: String,
    val prefectureName: String,
    val prefectureNameEnglish: String,
    val cityGroupCode: String,
    val cityGroupName: String,
    val lineCode: String,
    val lineName: String,
    val lineNameEnglish: String,
    val lineTypeCode: String,
    val lineTypeName: String,
    val companyCode: String,
    val companyName: String,
    val isShinkansen: Boolean,
) : ModelTranslatable<AreaRailwayModel> {

    /**
     * Codes are passed on as strings, unparsed, exactly as they were read.
     */
    override fun translate(): AreaRailwayModel {
        return AreaRailwayModel(
            areaCode = areaCode,
            areaName = areaName,
            areaNameEnglish = areaNameEnglish,
            prefectureCode = prefectureCode,
            prefectureName = prefectureName,
            prefectureNameEnglish = prefectureNameEnglish,
            cityGroupCode = cityGroupCode,
            cityGroupName = cityGroupName,
            lineCode = lineCode,
            lineName = lineName,
            lineNameEnglish = lineNameEnglish,
            lineTypeCode = lineTypeCode,
            lineTypeName = lineTypeName,
            companyCode = companyCode,
            companyName = companyName,
            isShinkansen = isShinkansen,
        )
    }

    /**
     * Rows built here leave id at its default of 0.
     */
    companion object {
        /**
         * Columns 0 to 15 in table order; is_shinkansen is "1" for true.
         */
        fun fromTsvItems(tsvItems: List<String>): AreaRailwayEntity {
            // Needs 16 items, or indexing throws IndexOutOfBoundsException; any extra items are
            // ignored. Only isShinkansen is trimmed. Column 15 is the last column, so it may carry
            // trailing spaces or a carriage return: "1\r" gives true, while "0" or "" gives false.
            return AreaRailwayEntity(
                areaCode = tsvItems[0],
                areaName = tsvItems[1],
                areaNameEnglish = tsvItems[2],
                prefectureCode = tsvItems[3],
                prefectureName = tsvItems[4],
                prefectureNameEnglish = tsvItems[5],
                cityGroupCode = tsvItems[6],
                cityGroupName = tsvItems[7],
                lineCode = tsvItems[8],
                lineName = tsvItems[9],
                lineNameEnglish = tsvItems[10],
                lineTypeCode = tsvItems[11],
                lineTypeName = tsvItems[12],
                companyCode = tsvItems[13],
                companyName = tsvItems[14],
                isShinkansen = tsvItems[15].trim() == "1",
            )
        }
    }
}
