/*
 * Routes a multiple-inquiry request when the suggest state changes, either straight to URL
 * generation or to the suggest screen, then resets the state to None.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * お気に入り画面の複数お問い合わせ遷移制御を監視するクラス
 */
class SuggestStateCollector(
    private val fragment: FavoriteListFragment
) : FlowCollector<SuggestMultipleInquiryState> {
    override suspend fun emit(state: SuggestMultipleInquiryState) {
        // 複数のお問い合わせの対象家リストを取得
        val selectHomeList = fragment.favoriteMultipleInquiryViewModel.selectHomeList.value

        // With no homes selected, nothing happens and the state is not reset.
        if (selectHomeList.isNotEmpty()) {
            when (state) {
                is SuggestMultipleInquiryState.Empty -> {
                    Timber.d("お問い合わせ画面へ遷移します")
                    // ViewModelのお問い合わせ処理呼び出し
                    fragment.favoriteMultipleInquiryViewModel.onClickMultipleInquiryButtonMakeUrl(
                        selectHomeList, fragment.isTablet
                    )
                }
                is SuggestMultipleInquiryState.Suggest -> {
                    Timber.d("促進画面へ遷移します")
                    // 促進画面へ遷移
                    fragment.launchSuggestMultipleInquiry(selectHomeList.first())
                }
                else -> Unit
            }
            // Runs for every state once the selection is non-empty, including None and any other
            // state.
            fragment.favoriteMultipleInquiryViewModel.changeSuggestState(SuggestMultipleInquiryState.None)
        }
    }
}
