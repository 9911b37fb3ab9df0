/*
 * Hands each expiry judgement to the fragment, then may set up the favorite-attention balloon when
 * a favorite-attention push launched the screen and the native detail is shown.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.scenes.main.AppLaunchType
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiredJudgedResultCollector(
    private val fragment: HomeDetailNativeFragment,
): FlowCollector<HomeDetailInfoExpiredJudgedResult> {
    override suspend fun emit(value: HomeDetailInfoExpiredJudgedResult) {
        fragment.onJudgedExpiredHomeInfo(value)

        val showNativeFlg = (value is HomeDetailInfoExpiredJudgedResult.Active)
                || (value is HomeDetailInfoExpiredJudgedResult.AlternativeNative)

        val sharedAttentionHomeInfo = fragment.mainActivityViewModel.sharedAttentionHomeInfo.value
        // launchType must equal the plain simple name of the nested push class, for example
        // FavoriteAttentionPush.
        if (
            sharedAttentionHomeInfo != null
            && fragment.launchType == AppLaunchType.FirebasePush.FavoriteAttentionPush::class.java.simpleName
            && showNativeFlg
        ) {
            if ((sharedAttentionHomeInfo.bookmarkedDatetimeByOthers.isNotEmpty())) {
                fragment.setUpFavoriteAttentionNotificationBalloon(sharedAttentionHomeInfo)
            }
            // Passes null as the shared info after handling, whether or not the balloon was set
            // up.
            fragment.mainActivityViewModel.shareFavoriteAttentionHomeInfo(null)
        }
    }
}
