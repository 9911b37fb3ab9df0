/*
 * Converts the ranking endpoint's JSON reply into domain ranking models. The reply-wide
 * availability flag is copied onto every entry, while the line code and creation time are parsed
 * but not carried over.
 */
package com.calralix.myhome.rent.infra.repositories.ranking.entities

import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AreaStationRankingResponseEntity(
  @SerialName("ranking") val rankings: List<AreaStationRankingEntity>,
  @SerialName("line_id") val lineCode: String,
  @SerialName("created_at") val createdAt: String,
  val available: Boolean
) : ModelTranslatable<List<AreaStationRankingModel>> {
  /**
   * Keeps the order in which entries arrived, and an empty ranking list gives an empty model list.
   */
  override fun translate() = rankings.map {
    AreaStationRankingModel(it.stationCode, it.ranking, available)
  }
}
