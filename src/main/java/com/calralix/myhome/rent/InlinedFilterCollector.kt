/*
 * Filters a flow of query/user pairs, passing on only pairs whose query half is non-null; the user
 * half may still be null.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery

import kotlinx.coroutines.flow.FlowCollector

internal class InlinedFilterCollector<T>(private val downstream: FlowCollector<Pair<FavoriteMigrationQuery?, UserModel?>>) : FlowCollector<Pair<FavoriteMigrationQuery?, UserModel?>> {
    override suspend fun emit(value: Pair<FavoriteMigrationQuery?, UserModel?>) {
        // Other pairs are dropped without any emission.
        if (value.first != null) {
            downstream.emit(value)
        }
    }
}
