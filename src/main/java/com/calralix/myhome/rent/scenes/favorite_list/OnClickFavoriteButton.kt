/*
 * A callable that forwards a favorite-button tap for a home to the fragment's
 * onClickFavoriteButton.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

internal class OnClickFavoriteButton(private val fragment: FavoriteListFragment) :
    (HomeInfo) -> Unit {

    override fun invoke(homeInfo: HomeInfo) {
        fragment.onClickFavoriteButton(homeInfo)
    }
}
