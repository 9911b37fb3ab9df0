/*
 * Toggles a home's favorite state through the state holder, passing the home, its psid and group
 * ID wrapped as IDs, and the account.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo

internal class HomeDetailPropertyComposeFavoriteToggle(
    private val holder: HomeDetailNativeStateHolder,
    private val homeInfo: HomeInfo,
    private val fragment: HomeDetailNativeFragment,
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        // True means the home is currently a favorite, so it is removed; false adds it.
        if (isFavorite) {
            // The account is read from the activity view model at tap time, not when this object
            // is built.
            holder.removeFavorite(homeInfo, HomeId.newInstance(homeInfo.psid), HomeGroupId.new(homeInfo.groupID), fragment.mainActivityViewModel.account.value)
        } else {
            holder.addFavorite(homeInfo, HomeId.newInstance(homeInfo.psid), HomeGroupId.new(homeInfo.groupID), fragment.mainActivityViewModel.account.value)
        }
    }
}
