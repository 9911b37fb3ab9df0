/*
 * Immutable Kotlin copy of the Java AreaCity, with converters both ways. fromAreaCity copies each
 * field and takes a separate copy of the towns. toAreaCity rebuilds an AreaCity and re-adds each
 * town in list order.
 */
package com.calralix.myhome.rent.domain.models.area

import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.model.AreaCity

data class AreaCityModel(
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
    val towns: List<AreaTownModel> = emptyList(),
) {
    companion object {
        /**
         * towns is copied with toList, so later changes to the AreaCity's own town list do not
         * reach this model.
         */
        fun fromAreaCity(areaCity: AreaCity): AreaCityModel {
            return AreaCityModel(
                areaCode = areaCity.areaCode,
                areaName = areaCity.areaName,
                areaNameEnglish = areaCity.areaNameEnglish,
                prefectureCode = areaCity.prefectureCode,
                prefectureName = areaCity.prefectureName,
                prefectureNameEnglish = areaCity.prefectureNameEnglish,
                cityGroupCode = areaCity.cityGroupCode,
                cityGroupName = areaCity.cityGroupName,
                cityCode = areaCity.cityCode,
                cityName = areaCity.cityName,
                cityNameEnglish = areaCity.cityNameEnglish,
                desinated = areaCity.desinated,
                towns = areaCity.towns.toList(),
            )
        }
    }

    /**
     * createInstance takes eleven Strings and a Boolean by position, so swapping two String
     * arguments would still compile and silently mix fields. Towns are then added one by one
     * through addTown, in list order.
     */
    fun toAreaCity(): AreaCity {
        // AreaCity is a Java class, so arguments are passed by position
        return AreaCity.createInstance(
            areaCode,
            areaName,
            areaNameEnglish,
            prefectureCode,
            prefectureName,
            prefectureNameEnglish,
            cityGroupCode,
            cityGroupName,
            cityCode,
            cityName,
            cityNameEnglish,
            desinated
        ).also { city -> towns.forEach { city.addTown(it) } }
    }
}
