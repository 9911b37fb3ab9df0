/*
 * Favorite record on the infra side that converts both ways with FavoriteModel: translate() builds
 * the model, and the companion, as EntityTranslatable, builds an entity from a model.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.entities

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import java.time.ZonedDateTime

data class FavoriteEntity(
    val psid: String,
    val groupId: String,
    val userRegDate: ZonedDateTime,
    val keepPropertyKey: String,
) : ModelTranslatable<FavoriteModel> {

    /**
     * The FavoriteModel arguments are positional, with keepPropertyKey before userRegDate, which
     * is the reverse of this class's field order.
     */
    override fun translate() = FavoriteModel(
        psid,
        groupId,
        keepPropertyKey,
        userRegDate,
    )

    companion object : EntityTranslatable<FavoriteModel, FavoriteEntity> {

        override fun translate(input: FavoriteModel) = FavoriteEntity(
            input.psid,
            input.groupId,
            input.userRegDate,
            input.keepPropertyKey,
        )
    }
}
