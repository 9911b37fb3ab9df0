/*
 * A callable that forwards a tap on a home info cell to the fragment's onClickHomeInfoCell.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

internal class OnClickHomeInfoCell(private val fragment: FavoriteListFragment) : (HomeInfo) -> Unit {
    override fun invoke(homeInfo: HomeInfo) {
        fragment.onClickHomeInfoCell(homeInfo)
    }
}
