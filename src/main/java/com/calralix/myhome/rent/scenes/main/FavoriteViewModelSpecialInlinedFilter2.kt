/*
 * Wraps a flow of user and removal-request pairs so that each collection passes its items through
 * FavoriteViewModelSpecialInlinedFilter22, which drops pairs whose user id is empty.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteViewModelSpecialInlinedFilter2(
    private val thisUnsafeTransformInlined: Flow<Pair<UserModel, FavoriteOperationRequestModel>>
) : Flow<Pair<UserModel, FavoriteOperationRequestModel>> {
    override suspend fun collect(collector: FlowCollector<Pair<UserModel, FavoriteOperationRequestModel>>) {
        // A fresh wrapper is made for each collect call, so collectors share no state.
        thisUnsafeTransformInlined.collect(FavoriteViewModelSpecialInlinedFilter22(collector))
    }
}
