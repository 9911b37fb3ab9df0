/*
 * Persistence-side record of a hidden home that converts to and from HiddenHomeModel, copying
 * groupId, psid and hiddenAt in both directions.
 */
package com.calralix.myhome.rent.infra.repositories.hidden_homes.entities

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import java.time.ZonedDateTime

data class HiddenHomeEntity(
    val id: Int = 0,
    val groupId: String,
    val psid: String,
    val hiddenAt: ZonedDateTime
): ModelTranslatable<HiddenHomeModel> {
    companion object: EntityTranslatable<HiddenHomeModel, HiddenHomeEntity> {
        override fun translate(input: HiddenHomeModel): HiddenHomeEntity {
            // No id is passed here, so the entity keeps its default id of 0.
            return HiddenHomeEntity(
                groupId = input.groupId,
                psid = input.psid,
                hiddenAt = input.hiddenAt
            )
        }
    }

    override fun translate(): HiddenHomeModel {
        // The id is not copied, so a round trip from entity to model and back loses it and ends up
        // with 0.
        return HiddenHomeModel(
            groupId = this.groupId,
            psid = this.psid,
            hiddenAt = this.hiddenAt
        )
    }
}
