/*
 * Holds what the recommendation section shows for one home, and decides whether the listing-end
 * countdown appears. isShowTimer parses termOfValidity through CMSDateUtil, moves it back seven
 * days, and compares that limit with the current time.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.util.CMSDateUtil

import java.util.Calendar
import java.util.Locale

data class HomeDetailNativeRecommendUiState(
    val isTablet: Boolean = false,
    val homeInfo: HomeInfo?,
    val homeDetailInfo: HomeDetailInfo?,
    val totalUsersRegisteringFavorite: Int,
    val userModel: UserModel,
    val isFavorite: Boolean = false,
    val homeDetailNativeRecommendUiStatus: HomeDetailNativeRecommendUiStatus = HomeDetailNativeRecommendUiStatus.Default
) {
    fun isShowTimer(): Boolean {
        // 掲載終了7日以内の場合にタイマーを表示する(未入力の場合は表示しない)
        val nowCalendar = Calendar.getInstance(Locale.JAPAN)
        homeDetailInfo?.houseData?.termOfValidity?.takeIf { it.isNotEmpty() }?.let {
            // For example, an end date of the 20th gives a limit of the 13th, so the timer shows
            // from the 13th onward, including after the end date has passed.
            val limitTime = CMSDateUtil.convert(it).apply { add(Calendar.DATE,-7) }
            if (nowCalendar >= limitTime) return true
        }
        return false
    }
}
