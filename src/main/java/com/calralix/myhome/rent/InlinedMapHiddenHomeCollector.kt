package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeJudgeQuery

import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMapHiddenHomeCollector<T>(private val downstream: FlowCollector<HiddenHomeJudgeQuery>) : FlowCollector<Pair<*, *>> {
    /**
     * The casts check only List, not element type, so a non-list half throws ClassCastException
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Pair<*, *>) {
        // both halves of the pair are the lists the query is built from
        val query = HiddenHomeJudgeQuery(value.first as List<Nothing>, value.second as List<Nothing>)
        downstream.emit(query)
    }
}
