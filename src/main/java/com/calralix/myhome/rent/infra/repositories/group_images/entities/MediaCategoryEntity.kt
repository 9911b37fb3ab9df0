/*
 * Decodes a media category from snake_case JSON, with all three keys required, and turns it into
 * the domain HomeImageCategoryModel through translate.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.entities

import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaCategoryEntity(
    val id: String,
    val name: String,
    @SerialName("order_index")
    val orderIndex: Int,
) : ModelTranslatable<HomeImageCategoryModel> {

    /**
     * Passes id, name and orderIndex by position, so their order must match the model
     * constructor's parameters.
     */
    override fun translate() = HomeImageCategoryModel(
        id,
        name,
        orderIndex
    )

}
