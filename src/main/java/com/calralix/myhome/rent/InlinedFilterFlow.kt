/*
 * Wraps an upstream flow of query/user pairs so that collecting it collects the upstream through
 * InlinedFilterCollector, which drops pairs with a null query.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InlinedFilterFlow(private val upstream: Flow<Pair<FavoriteMigrationQuery?, UserModel?>>) : Flow<Pair<FavoriteMigrationQuery?, UserModel?>> {
    /**
     * Each collect call starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Pair<FavoriteMigrationQuery?, UserModel?>>) = upstream.collect(InlinedFilterCollector<Any?>(collector))
}
