/*
 * Maps each pair from the upstream flow to a FavoriteHomeJudgeQuery built from its two list
 * halves, using InlinedMapFavoriteHomeCollector on each collect.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeJudgeQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMapFavoriteHomeFlow(private val upstream: Flow<Pair<*, *>>) : Flow<FavoriteHomeJudgeQuery> {
    override suspend fun collect(collector: FlowCollector<FavoriteHomeJudgeQuery>) = upstream.collect(InlinedMapFavoriteHomeCollector<Any?>(collector))
}
