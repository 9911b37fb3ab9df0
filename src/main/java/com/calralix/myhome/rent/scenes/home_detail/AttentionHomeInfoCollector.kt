/*
 * Shows the favorite attention balloon on the home detail web view for a shared value, then shares
 * null, which this collector ignores.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.scenes.main.AppLaunchType
import kotlinx.coroutines.flow.FlowCollector

class AttentionHomeInfoCollector(private val fragment: HomeDetailWebViewFragment) :
    FlowCollector<AttentionHomeInfo?> {
    override suspend fun emit(value: AttentionHomeInfo?) {
        // Only non-null values count, and only when the launch type equals the favorite attention
        // push class's simple name.
        if (value != null && fragment.launchType == AppLaunchType.FirebasePush.FavoriteAttentionPush::class.java.simpleName) {
            // set the attention message panel
            if (value.bookmarkedDatetimeByOthers.isNotEmpty()) {
                fragment.setUpFavoriteAttentionNotificationBalloon(value)
            }
            // need a reset here
            fragment.mainActivityViewModel.shareFavoriteAttentionHomeInfo(null)
        }
    }
}
