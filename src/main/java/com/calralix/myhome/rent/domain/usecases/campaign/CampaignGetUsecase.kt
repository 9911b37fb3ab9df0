/*
 * Fixes the generic Usecase to a campaign fetch that takes no input.
 */
package com.calralix.myhome.rent.domain.usecases.campaign

import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class CampaignGetUsecase : Usecase<Unit, CampaignModel, CampaignGetError>
