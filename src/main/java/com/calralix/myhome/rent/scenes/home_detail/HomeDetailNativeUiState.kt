package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo

/**
 * Everything the native detail's Compose parts show: the home, its detail, the account that
 * toggles favorites, and the favorite state and count.
 */
data class HomeDetailNativeUiState(
    val isTablet: Boolean,
    val homeInfo: HomeInfo?,
    val homeDetailInfo: HomeDetailInfo?,
    val currentImageIndex: Int,
    val account: UserModel?,
    val isFavorite: Boolean = false,
    val totalUsersRegisteringFavorite: Int = 0,
)
