/*
 * Callback pair to add or remove the given home as a favorite.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.model.HomeInfo

interface OnClickFavoriteButtonListener {
    fun addFavorite(homeInfo: HomeInfo)
    fun removeFavorite(homeInfo: HomeInfo)
}
