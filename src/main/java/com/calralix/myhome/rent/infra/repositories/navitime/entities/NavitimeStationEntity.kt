/*
 * Holds the decoded linespot response and turns it into domain station models through the
 * ModelTranslatable contract.
 */
package com.calralix.myhome.rent.infra.repositories.navitime.entities

import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.Serializable

@Serializable
data class NavitimeStationEntity(
    val count: Int,
    val items: List<NavitimeStationItemEntity>
) : ModelTranslatable<List<NavitimeStationModel>> {
    override fun translate(): List<NavitimeStationModel> {
        // Maps each item to one model in the same order, ignoring count; an empty items list gives
        // an empty result.
        return items.map {
            NavitimeStationModel(
                it.stationId,
                it.stationName,
                it.navitimeStationId
            )
        }
    }
}
