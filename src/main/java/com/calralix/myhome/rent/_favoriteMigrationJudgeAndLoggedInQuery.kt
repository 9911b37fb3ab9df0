/*
 * Packs a nullable favorite migration query and a user model into one Pair without changing
 * either, so a null query stays null.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery

internal object _favoriteMigrationJudgeAndLoggedInQuery {
  suspend operator fun invoke(
    favoriteMigrationQuery: FavoriteMigrationQuery?,
    userModel: UserModel,
  ): Pair<FavoriteMigrationQuery?, UserModel> {
    return Pair(favoriteMigrationQuery, userModel)
  }
}
