/*
 * Carries a created inquiry URL, together with its home and screen name, to the UI.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.model.HomeInfo

data class InquiryUiState(
    /** 問い合せるUrl */
    val url: String,
    /** 問い合わせるホーム */
    val homeInfo: HomeInfo,
    /** 問い合わせスクリーン */
    val screenName: String
)
