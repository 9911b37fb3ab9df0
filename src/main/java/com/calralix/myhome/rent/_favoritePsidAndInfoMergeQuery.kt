/*
 * Returns the API favorite list first and the local list second in one Pair, unchanged, so callers
 * depend on that order.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel

internal object _favoritePsidAndInfoMergeQuery {
  suspend operator fun invoke(fromLatestAPIPsidOnlyList: List<FavoriteModel>, fromLocalSQLAllList: List<FavoriteModel>): Pair<List<FavoriteModel>, List<FavoriteModel>> {
    return Pair(fromLatestAPIPsidOnlyList, fromLocalSQLAllList)
  }
}
