/*
 * Campaign image and destination URLs with a display flag.
 */
package com.calralix.myhome.rent.domain.models.campaign

data class CampaignModel (
    val imageUrl: String,
    val destinationUrl: String,
    val shouldDisplay: Boolean
    ) {
    /**
     * False whenever either URL is empty, even if the flag is true.
     */
    fun shouldDisplay(): Boolean {
        return imageUrl.isNotEmpty() && destinationUrl.isNotEmpty() && shouldDisplay
    }
}
