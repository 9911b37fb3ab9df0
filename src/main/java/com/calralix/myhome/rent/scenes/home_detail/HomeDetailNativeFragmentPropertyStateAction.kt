/*
 * Builds the screen's first UI state and hands it to the state holder. It reads the current
 * account and checks whether this property's psid is in the cached favorite list, then starts the
 * image index at 0.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo

class HomeDetailNativeFragmentPropertyStateAction(private val holder: HomeDetailNativeStateHolder,
private val isTablet: Boolean,
private val homeInfo: HomeInfo,
private val homeDetailInfo: HomeDetailInfo,
private val fragment: HomeDetailNativeFragment
) :
    () -> Unit {
    override fun invoke() {
        // A null account stays null; a non-null value that is not a UserModel would make the cast
        // throw.
        val account = fragment.mainActivityViewModel.account.value as UserModel?
        // Whether this property is in the cached favorite list
        val isFavorite =
            fragment.mainActivityViewModel.cachedFavoriteModelList.value?.peekContent()
                ?.any { return@any it.psid.equals(homeInfo.psid) } ?: false
        holder.initialHomeDetailNativeUiState(
            state = HomeDetailNativeUiState(isTablet = isTablet,
                homeInfo = homeInfo,
                homeDetailInfo = homeDetailInfo,
                currentImageIndex = 0,
                account = account,
                isFavorite = isFavorite)
        )
    }
}
