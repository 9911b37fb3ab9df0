/*
 * Single callback that receives a FavoriteMigrationState result through onComplete.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState

interface OnCompleteFavoriteMigrationListener {
    fun onComplete(result: FavoriteMigrationState)
}
