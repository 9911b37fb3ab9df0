/*
 * Turns each campaign lookup result into a one-shot LiveDataEvent on the view model's
 * _campaignGet, so the screen gets a campaign only when the lookup succeeds.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.domain.usecases.campaign.CampaignGetError
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * キャンペーン情報の取得を監視
 */
@Suppress("UNCHECKED_CAST")
internal class CampaignGetCollector(private val viewModel: SearchResultViewModel): FlowCollector<Result<CampaignModel, CampaignGetError>> {
    override suspend fun emit(value: Result<CampaignModel, CampaignGetError>) {
        when (value) {
            is Ok -> viewModel._campaignGet.value = LiveDataEvent(value.value)
            is Err -> {
                // A failure is only logged. _campaignGet keeps its previous value and observers
                // get no new event.
                Timber.e("キャンペーン情報の取得に失敗")
            }
        }
    }
}
