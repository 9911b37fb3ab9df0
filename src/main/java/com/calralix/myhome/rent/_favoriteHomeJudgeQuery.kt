/*
 * Returns the local favorites and the server homes unchanged in one Pair, through a suspend
 * function that takes two arguments.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.model.HomeInfo

internal object _favoriteHomeJudgeQuery {
  suspend operator fun invoke(
    localFavoriteList: List<FavoriteModel>,
    serverHomeList: List<HomeInfo>,
  ): Pair<List<FavoriteModel>, List<HomeInfo>> {
    return Pair(localFavoriteList, serverHomeList)
  }
}
