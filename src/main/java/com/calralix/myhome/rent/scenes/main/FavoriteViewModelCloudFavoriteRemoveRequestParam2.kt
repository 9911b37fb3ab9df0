/*
 * A singleton implementing a two-argument suspend function type, so it can be passed wherever such
 * a function value is expected.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel

import kotlin.Pair

// Pairs the user with the favorite removal request.
internal object FavoriteViewModelCloudFavoriteRemoveRequestParam2 : suspend (UserModel,
        FavoriteOperationRequestModel) -> Pair<UserModel, FavoriteOperationRequestModel> {
    /**
     * This returns at once, with the user first and the request second, which is the Pair shape
     * the user-id filters cast to.
     */
    override suspend operator fun invoke(
        model: UserModel,
        request: FavoriteOperationRequestModel
    ): Pair<UserModel, FavoriteOperationRequestModel> = Pair(model, request)
}
