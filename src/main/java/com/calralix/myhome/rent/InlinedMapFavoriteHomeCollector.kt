package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeJudgeQuery

import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMapFavoriteHomeCollector<T>(private val downstream: FlowCollector<FavoriteHomeJudgeQuery>) : FlowCollector<Pair<*, *>> {
    /**
     * The casts check only List, not element type, so a non-list half throws ClassCastException
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Pair<*, *>) {
        // both halves of the pair are the lists the query is built from
        val query = FavoriteHomeJudgeQuery(value.first as List<Nothing>, value.second as List<Nothing>)
        downstream.emit(query)
    }
}
