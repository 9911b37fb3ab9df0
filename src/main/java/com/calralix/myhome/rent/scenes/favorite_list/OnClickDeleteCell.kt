/*
 * A callable that forwards a delete tap on a home cell to the fragment's onClickDeleteCell.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

internal class OnClickDeleteCell(private val fragment: FavoriteListFragment) : (HomeInfo) -> Unit {

    override fun invoke(homeInfo: HomeInfo) {
        fragment.onClickDeleteCell(homeInfo)
    }
}
