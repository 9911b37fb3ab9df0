/*
 * Holds one city row from the ranking JSON, mapping the snake_case id and name keys onto the
 * Kotlin properties.
 */
package com.calralix.myhome.rent.infra.repositories.ranking.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AreaCityRankingEntity(
    @SerialName("city_id") val cityCode: String,
    @SerialName("city_name") val cityName: String,
    @SerialName("pref_id") val prefectureCode: String,
    val popularity: Int,
    val ranking: Int
)
