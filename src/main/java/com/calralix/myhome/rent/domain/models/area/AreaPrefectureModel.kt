/*
 * Immutable Kotlin copy of the Java AreaPrefecture, holding its area, prefecture and city-group
 * codes and names, with a converter in each direction.
 */
package com.calralix.myhome.rent.domain.models.area

import com.calralix.myhome.rent.model.AreaPrefecture

data class AreaPrefectureModel(
    val areaCode: String,
    val areaName: String,
    val areaNameEnglish: String,
    val prefectureCode: String,
    val prefectureName: String,
    val prefectureNameEnglish: String,
    val cityGroupCode: String,
    val cityGroupName: String,
) {
    companion object {
        /**
         * Copies each of the eight fields by name, so the field order here does not matter.
         */
        fun fromAreaPrefecture(areaPrefecture: AreaPrefecture): AreaPrefectureModel {
            return AreaPrefectureModel(
                areaCode = areaPrefecture.areaCode,
                areaName = areaPrefecture.areaName,
                areaNameEnglish = areaPrefecture.areaNameEnglish,
                prefectureCode = areaPrefecture.prefectureCode,
                prefectureName = areaPrefecture.prefectureName,
                prefectureNameEnglish = areaPrefecture.prefectureNameEnglish,
                cityGroupCode = areaPrefecture.cityGroupCode,
                cityGroupName = areaPrefecture.cityGroupName,
            )
        }
    }

    /**
     * All eight arguments are Strings passed by position, so their order must match
     * createInstance's parameters; a swap would compile and silently mix fields.
     */
    fun toAreaPrefecture(): AreaPrefecture {
        // AreaPrefecture is a Java class, so arguments are passed by position
        return AreaPrefecture.createInstance(
            areaCode,
            areaName,
            areaNameEnglish,
            prefectureCode,
            prefectureName,
            prefectureNameEnglish,
            cityGroupCode,
            cityGroupName
        )
    }
}
