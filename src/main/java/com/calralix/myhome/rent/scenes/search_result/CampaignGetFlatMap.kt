/*
 * Starts the campaign lookup from a Unit trigger and passes every result of the campaign use
 * case's flow to the given collector.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.domain.usecases.campaign.CampaignGetError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * キャンペーン情報の取得
 */
internal class CampaignGetFlatMap(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<CampaignModel, CampaignGetError>>,
        value: Unit
    ) {
        // emitAll suspends until the use case's flow completes, so each result reaches the
        // collector in order.
        collector.emitAll(viewModel.campaignGetUsecase.execute(value))
    }
}
