/*
 * Nests the tracking util and migration event model pair together with the account lookup result
 * in one Pair, and changes none of them. An Err result is kept as is, so callers handle the
 * failure case themselves.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.treasure_data.FavoriteMigrationTDEventModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import com.calralix.myhome.rent.util.TreasureDataUtil

internal object _favoriteMigrationTDEventQuery {
  suspend operator fun invoke(
    pair: Pair<TreasureDataUtil, FavoriteMigrationTDEventModel>,
    result: Result<UserModel, AccountGetError>,
  ): Pair<Pair<TreasureDataUtil, FavoriteMigrationTDEventModel>, Result<UserModel, AccountGetError>> {
    return Pair(pair, result)
  }
}
