/*
 * Holds one station's row of an area station ranking as decoded by kotlinx.serialization, mapping
 * snake_case keys such as station_id and pref_id onto Kotlin property names.
 */
package com.calralix.myhome.rent.infra.repositories.ranking.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the ten keys is missing.
 */
@Serializable
data class AreaStationRankingEntity(
    @SerialName("station_id")
    val stationCode: String,
    @SerialName("station_name")
    val stationName: String,
    @SerialName("line_id")
    val lineCode: String,
    @SerialName("line_name")
    val lineName: String,
    @SerialName("pref_id")
    val prefectureCode: String,
    @SerialName("popularity")
    val popularity: Int,
    @SerialName("popularity_sum_of_lines")
    val popularitySumOfLines: Int,
    @SerialName("popularity_average_of_lines")
    val popularityAvgOfLines: Double,
    @SerialName("lines")
    val lines: Int,
    @SerialName("ranking")
    val ranking: Int,
)
