/*
 * Defines how the domain layer fetches campaign information, returning either a CampaignModel or a
 * typed CampaignRepositoryError.
 */
package com.calralix.myhome.rent.domain.usecases.campaign.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel

interface CampaignRepository {
    suspend fun fetchCampaignInfo(): Result<CampaignModel, CampaignRepositoryError>
}
