/*
 * Maps the campaign banner JSON fields to properties through kotlinx.serialization keys and
 * converts the result into the domain CampaignModel.
 */
package com.calralix.myhome.rent.infra.repositories.campaign.entities

import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CampaignEntity(
    @SerialName("image_url")
    val imageUrl: String?,
    @SerialName("destination_url")
    val destinationUrl: String?,
    @SerialName("should_display")
    val shouldDisplay: Boolean
) : ModelTranslatable<CampaignModel> {

    override fun translate(): CampaignModel {
        // Null URLs become empty strings, so CampaignModel always receives non-null text;
        // shouldDisplay passes through unchanged.
        return CampaignModel(imageUrl ?: "", destinationUrl ?: "", shouldDisplay)
    }
}
