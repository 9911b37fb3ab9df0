/*
 * Handles each emitted inquiry URL by asking the fragment's next-button listener to open multiple
 * inquiry with the current selection, then clears the URL.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.callback.OnNextButtonListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * お気に入り画面のお問い合わせURL生成Flowフロウを監視するクラス
 */
class FavoriteInquiryUrlCollector(
    private val fragment: FavoriteListFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Only non-empty values act; if tapNextButtonListener is null the call is skipped but
        // clearUrl still runs.
        if (value.isNotEmpty()) {
            fragment.tapNextButtonListener?.onShowMultipleInquiry(
                inquiryTitle = "お気に入り画面",
                url = value,
                selectHomeList = fragment.favoriteMultipleInquiryViewModel.selectHomeList.value,
                inquiryButtonTypeParent = fragment.favoriteMultipleInquiryViewModel.inquiryButtonType.value
            )
            // 初期化
            fragment.favoriteMultipleInquiryViewModel.clearUrl()
        }
    }
}
