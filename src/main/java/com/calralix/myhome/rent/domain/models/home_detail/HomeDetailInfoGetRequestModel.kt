package com.calralix.myhome.rent.domain.models.home_detail

import com.calralix.myhome.rent.model.HomeInfo

/**
 * 物件詳細を取得リクエストモデル
 * @param homeInfo 物件情報
 * @param isTablet タブレットかどうかで取得URLを分岐
 */
data class HomeDetailInfoGetRequestModel(
    val homeInfo: HomeInfo,
    val isTablet: Boolean
) {
    /**
     * Tablets load the tablet URL; every other device loads the smartphone URL.
     */
    fun url(): String = if (isTablet) homeInfo.tabletURL else homeInfo.smartphoneURL
}
