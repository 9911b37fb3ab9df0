/*
 * Implements a three-argument suspend function type as a singleton, so it can be passed wherever
 * such a function value is expected.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel

import kotlin.Pair
import kotlin.Triple

// Combines the user, the favorite ids and the favorites into one Triple.
internal object FavoriteViewModelCloudFavoriteMergeQuery2 : suspend (UserModel, List<String>,
        Pair<List<FavoriteModel>, String>) -> Triple<UserModel, List<String>, Pair<List<FavoriteModel>, String>> {
    /**
     * This never suspends. The same list and pair references are placed into the Triple in
     * argument order, and none of them is copied.
     */
    override suspend operator fun invoke(
        model: UserModel,
        list: List<String>,
        pair: Pair<List<FavoriteModel>, String>
    ): Triple<UserModel, List<String>, Pair<List<FavoriteModel>, String>> = Triple(model, list, pair)
}
