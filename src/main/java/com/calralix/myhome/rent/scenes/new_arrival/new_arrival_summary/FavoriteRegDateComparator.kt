/*
 * Orders favorites by user registration date, earliest first; compareValues places a null date
 * before any non-null one.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel

class FavoriteRegDateComparator : Comparator<FavoriteModel> {
    override fun compare(o1: FavoriteModel, o2: FavoriteModel): Int {
        return compareValues(o1.userRegDate, o2.userRegDate)
    }
}
