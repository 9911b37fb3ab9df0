package com.calralix.myhome.rent.domain.models.home_detail

import com.calralix.myhome.rent.model.HomeInfo

/**
 * Outcome of the expiry judgement over a home and its alternatives; index is the position of the
 * candidate the result is about.
 */
sealed class HomeDetailInfoExpiredJudgedResult {
    /** 先頭の物件の詳細が取得できた */
    data class Active(val homeDetailInfoResponse: HomeDetailInfoGetResponseModel) : HomeDetailInfoExpiredJudgedResult()

    /** 代替物件の詳細が取得できた */
    data class AlternativeNative(val homeDetailInfoResponse: HomeDetailInfoGetResponseModel, val index: Int) : HomeDetailInfoExpiredJudgedResult()

    /** 代替物件はWebViewで表示する */
    data class AlternativeNoNative(val homeInfo: HomeInfo, val index: Int) : HomeDetailInfoExpiredJudgedResult()

    /** お気に入りの物件が掲載終了 */
    data class Expired(val homeInfo: HomeInfo, val index: Int) : HomeDetailInfoExpiredJudgedResult()

    /** すべての候補が掲載終了 */
    data class AllExpired(val homeInfo: HomeInfo, val index: Int) : HomeDetailInfoExpiredJudgedResult()
}
