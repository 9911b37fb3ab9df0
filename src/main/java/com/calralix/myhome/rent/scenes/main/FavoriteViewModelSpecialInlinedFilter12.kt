/*
 * A collector wrapper used by FavoriteViewModelSpecialInlinedFilter1 that checks each value before
 * handing it to the downstream collector.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

// Forwards only pairs whose user has a non-empty id.
class FavoriteViewModelSpecialInlinedFilter12<T>(
    private val thisUnsafeFlow: FlowCollector<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is erased, so this cast checks only the Pair class, and the element types are taken as
        // they stand.
        val pair= value as Pair<UserModel, FavoriteOperationRequestModel>
        // A dropped value is skipped silently, and the upstream flow keeps emitting.
        if(pair.first.id.isNotEmpty()) thisUnsafeFlow.emit(value)
    }
}
