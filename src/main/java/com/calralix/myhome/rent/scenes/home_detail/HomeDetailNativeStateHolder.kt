/*
 * Links the home detail view model and the favorite view model for a Compose screen. getUiState
 * turns both models' state flows into composable values and relays each new favorite-user count
 * from the favorite model into the detail model. initialHomeDetailNativeUiState places the
 * starting state in the detail model and asks for the favorite count of the home's group. The add
 * and remove methods pass user actions to the favorite model.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.main.FavoriteOperationUiEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import timber.log.Timber

class HomeDetailNativeStateHolder(
    private val context: Context,
    private val homeDetailNativeViewModel: HomeDetailNativeViewModel,
    private val favoriteViewModel: FavoriteViewModel
){
    @Composable
    fun getUiState(): HomeDetailNativeUiState {

        /** お気に入り登録或いは削除したユーザー数が変化するたびに、homeDetailNativeViewModelへの更新に行う処理 */
        val totalUsers by favoriteViewModel.totalUsersRegisteringFavorite.collectAsState()
        // Keyed on totalUsers, so the effect runs on first composition and again only when the
        // count changes, pushing each new value into the detail state.
        LaunchedEffect(key1 = totalUsers, block = {
            Timber.d("totalUsersに変化があったため更新します")
            homeDetailNativeViewModel.updateTotalUsersRegisteringFavorite(totalUsers)
        })

        val uiState = homeDetailNativeViewModel.uiState.collectAsState()
        // Reading value during composition makes the caller recompose whenever the detail state
        // flow emits.
        return uiState.value
    }
    @Composable
    fun getFavoriteButtonEvent(): FavoriteOperationUiEvent {
        val homeDetailNativeUiEvent = favoriteViewModel.favoriteOperationUiEvent.collectAsState()
        // Returns the latest favorite operation event, so the caller recomposes when it changes.
        return homeDetailNativeUiEvent.value
    }

    /** viewModelの値を初期化し、お気に入り登録ユーザー数を更新する */
    fun initialHomeDetailNativeUiState(state: HomeDetailNativeUiState) {
        homeDetailNativeViewModel.setInitialHomeDetailNativeUiState(state)
        // Nothing is requested when homeInfo is null or HomeGroupId.new returns null for its group
        // ID.
        state.homeInfo?.let { HomeGroupId.new(it.groupID)?.let { favoriteViewModel.updateTotalUsersRegisteringFavorite(it) } }
    }

    fun addFavorite(homeInfo: HomeInfo, homeId: HomeId?, groupId: HomeGroupId?, userId: UserModel) {
        Timber.d("addFavorite")
        // Both IDs are only checked for presence and not passed on, so the call is skipped when
        // either is null.
        if (homeId != null && groupId != null) {
            favoriteViewModel.addFavorite(userId, homeInfo)
        }
    }

    fun removeFavorite(homeInfo: HomeInfo, homeId: HomeId?, groupId: HomeGroupId?, userId: UserModel) {
        Timber.d("removeFavorite")
        // Same presence guard as addFavorite.
        if (homeId != null && groupId != null) {
            favoriteViewModel.removeFavorite(userId, homeInfo)
        }
    }

}
