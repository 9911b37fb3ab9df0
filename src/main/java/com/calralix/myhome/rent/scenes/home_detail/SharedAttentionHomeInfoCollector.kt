/*
 * Reacts to shared favorite-attention info from the push side and reads the latest expiry
 * judgement, while ExpiredJudgedResultCollector runs the same check from the judgement side, so
 * the balloon can be set up whichever value arrives second.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.scenes.main.AppLaunchType
import kotlinx.coroutines.flow.FlowCollector

internal class SharedAttentionHomeInfoCollector(
    private val fragment: HomeDetailNativeFragment,
): FlowCollector<AttentionHomeInfo?> {
    override suspend fun emit(value: AttentionHomeInfo?) {
        val judgedResult = fragment.homeDetailExpiredJudgeViewModel.homeNativeInfoExpiredJudgedResult.value
        val showNativeFlg = (judgedResult is HomeDetailInfoExpiredJudgedResult.Active)
                || (judgedResult is HomeDetailInfoExpiredJudgedResult.AlternativeNative)

        val sharedAttentionHomeInfo = value
        // A null value, another launch type, or a judgement other than Active or
        // AlternativeNative, including no judgement yet, skips all handling.
        if (
            sharedAttentionHomeInfo != null
            && fragment.launchType == AppLaunchType.FirebasePush.FavoriteAttentionPush::class.java.simpleName
            && showNativeFlg
        ) {
            if ((sharedAttentionHomeInfo.bookmarkedDatetimeByOthers.isNotEmpty())) {
                fragment.setUpFavoriteAttentionNotificationBalloon(sharedAttentionHomeInfo)
            }
            // Clearing runs even when no one else bookmarked the home.
            fragment.mainActivityViewModel.shareFavoriteAttentionHomeInfo(null)
        }
    }
}
