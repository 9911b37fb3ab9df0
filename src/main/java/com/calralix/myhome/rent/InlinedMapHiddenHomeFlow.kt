/*
 * Maps each pair from the upstream flow to a HiddenHomeJudgeQuery built from its two list halves,
 * using InlinedMapHiddenHomeCollector on each collect.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeJudgeQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMapHiddenHomeFlow(private val upstream: Flow<Pair<*, *>>) : Flow<HiddenHomeJudgeQuery> {
    override suspend fun collect(collector: FlowCollector<HiddenHomeJudgeQuery>) = upstream.collect(InlinedMapHiddenHomeCollector<Any?>(collector))
}
