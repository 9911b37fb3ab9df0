/*
 * Holds only a psid and turns it into a NewFavoriteModel; unlike FavoriteEntity, it has no
 * companion for converting back.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.entities

import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class NewFavoriteEntity(
    val psid: String
) : ModelTranslatable<NewFavoriteModel> {

    override fun translate() = NewFavoriteModel(
        psid
    )
}
