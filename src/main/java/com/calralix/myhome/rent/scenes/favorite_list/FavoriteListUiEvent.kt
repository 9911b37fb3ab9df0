/*
 * Declares the events the favorite-list screen handles: results of the first fetch and of a
 * next-page fetch, a fetch error, and show and hide pairs for an expired-listing dialog and a
 * migration confirmation dialog.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetError
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent

sealed class FavoriteListUiEvent {
    object Default : FavoriteListUiEvent()
    data class SucceededFetchHomes(val favoriteHomes: List<HomeInfoParent>): FavoriteListUiEvent()
    data class SucceededFetchNextPage(val favoriteHomes: List<HomeInfoParent>): FavoriteListUiEvent()
    data class FailedFetchHomes(val error: MyFavoriteHomesGetError) : FavoriteListUiEvent()
    /**
     * The home may be null, so whatever shows this dialog must cope without a listing.
     */
    data class ShowExpiredDialog(val homeInfo: HomeInfo?) : FavoriteListUiEvent()
    object HideExpiredDialog : FavoriteListUiEvent()

    data class ShowMigrationConfirmDialog(
        val judgeResult: FavoriteMigrationJudgeResult) : FavoriteListUiEvent()
    object HideMigrationConfirmDialog : FavoriteListUiEvent()

}
