package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel

import kotlin.Pair

// アカウントとお気に入り操作リクエストを組にする
internal suspend inline fun cloudFavoriteAddRequestParam(
    account: UserModel,
    model: FavoriteOperationRequestModel,
) = Pair(account, model)
