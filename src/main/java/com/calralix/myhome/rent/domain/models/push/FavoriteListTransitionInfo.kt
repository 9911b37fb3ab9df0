/*
 * Tells the favorite list how it was opened: from a push carrying an expired home, from a push
 * without one, or normally.
 */
package com.calralix.myhome.rent.domain.models.push

import com.calralix.myhome.rent.model.HomeInfo

sealed class FavoriteListTransitionInfo {
    data class PushTransitionWithExpiredHomeInfo(
        val homeInfo: HomeInfo,
    ) : FavoriteListTransitionInfo()
    object PushTransitionWithoutExpiredHomeInfo : FavoriteListTransitionInfo()
    object UsualTransition : FavoriteListTransitionInfo()
}
