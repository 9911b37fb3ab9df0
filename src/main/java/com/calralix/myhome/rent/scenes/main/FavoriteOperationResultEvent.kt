/*
 * The two success cases carry the favorite and the account it was changed for. Both failures say
 * through isAdd whether an add or a removal failed, and only Failed also carries the cloud error.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError

/**
 * お気に入り追加・削除の結果
 */
sealed class FavoriteOperationResultEvent {
    data class SucceededOfAdd(val favorite: FavoriteModel, val account: UserModel) : FavoriteOperationResultEvent()

    data class SucceededOfRemove(val favorite: FavoriteModel, val account: UserModel) : FavoriteOperationResultEvent()

    data class Failed(val error: CloudFavoriteError, val isAdd: Boolean) : FavoriteOperationResultEvent()

    // お気に入り件数の上限超過
    data class FailedByMaxSize(val isAdd: Boolean) : FavoriteOperationResultEvent()
}
