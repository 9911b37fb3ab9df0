/*
 * Decodes the city rent ranking response and translates it into domain models.
 */
package com.calralix.myhome.rent.infra.repositories.ranking.entities

import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AreaCityRankingResponseEntity(
    @SerialName("ranking") val rankings: List<AreaCityRankingEntity>,
    @SerialName("pref_id") val prefectureCode: String,
    @SerialName("created_at") val createdAt: String,
    val available: Boolean
) : ModelTranslatable<List<AreaCityRankingModel>> {
    override fun translate(): List<AreaCityRankingModel> {
        // Each row yields one model of city code, rank and the response-wide available flag; other
        // fields are dropped, and no rows give an empty list.
        return rankings.map { AreaCityRankingModel(it.cityCode, it.ranking, available) }
    }
}
