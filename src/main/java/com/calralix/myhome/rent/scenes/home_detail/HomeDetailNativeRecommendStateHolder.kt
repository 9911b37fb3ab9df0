/*
 * Connects the home detail recommendation section to two view models. Favorite counts and add or
 * remove requests go to FavoriteViewModel, and the displayed state comes from
 * HomeDetailNativeRecommendViewModel. The uiState getter reads the favorite total and pushes each
 * new value into the recommend view model, then returns that view model's state. So the count
 * flows from FavoriteViewModel through the recommend view model to the UI.
 * initialHomeDetailNativeUiState starts this flow for the home's group, and both composable
 * getters must be read during composition.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.main.FavoriteOperationUiEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel

import timber.log.Timber

class HomeDetailNativeRecommendStateHolder internal constructor(
    private val homeDetailNativeRecommendViewModel: HomeDetailNativeRecommendViewModel,
    private val favoriteViewModel: FavoriteViewModel
) {
    val favoriteButtonEvent: FavoriteOperationUiEvent
        @Composable get() = favoriteViewModel.favoriteOperationUiEvent.collectAsState().value

    val uiState: HomeDetailNativeRecommendUiState
        @Composable get() {
            val totalUsers = favoriteViewModel.totalUsersRegisteringFavorite.collectAsState().value
            // Keyed on totalUsers, so the update runs once per distinct value rather than on every
            // recomposition.
            LaunchedEffect(totalUsers) {
                Timber.d("totalUsersに変化があったため更新します")
                homeDetailNativeRecommendViewModel.updateTotalUsersRegisteringFavorite(totalUsers)
            }

            return homeDetailNativeRecommendViewModel.uiState.collectAsState().value
        }


    /**
     * お気に入り登録ユーザー数の更新を要求する
     */
    fun initialHomeDetailNativeUiState(state: HomeDetailNativeRecommendUiState) {
        state.homeInfo?.let { homeInfo ->
            val groupID: String = homeInfo.groupID
            // When the group ID string cannot form a HomeGroupId, nothing is requested and the
            // count stays as it was.
            val homeGroupId = HomeGroupId.new(groupID) ?: return
            favoriteViewModel.updateTotalUsersRegisteringFavorite(homeGroupId)
        }
    }

    fun addFavorite(homeInfo: HomeInfo, homeId: HomeId?, groupId: HomeGroupId?, userId: UserModel) {
        Timber.d("addFavorite")
        // Both IDs must be non-null to proceed, although only homeInfo and userId are passed on.
        homeId ?: return
        groupId ?: return
        favoriteViewModel.addFavorite(userId, homeInfo)
    }

    fun removeFavorite(
        homeInfo: HomeInfo,
        homeId: HomeId?,
        groupId: HomeGroupId?,
        userId: UserModel
    ) {
        Timber.d("removeFavorite")
        homeId ?: return
        groupId ?: return
        favoriteViewModel.removeFavorite(userId, homeInfo)
    }
}
