/*
 * Pushes each new list of question buttons into the UI state first, then sends a tracking event
 * describing the buttons shown.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel

import kotlinx.coroutines.flow.FlowCollector

internal class QuestionButtonsCollector(private val fragment: FavoriteListFragment) : FlowCollector<List<FavoriteInquiryButtonModel>> {
    override suspend fun emit(buttons: List<FavoriteInquiryButtonModel>) {
        fragment.favoriteListUiStateViewModel.updateQuestions(buttons)

        // Requires treasureDataUtil to be set. The label joins "id position" entries, so buttons
        // with ids a and b give "a 1,b 2".
        fragment.treasureDataUtil!!.sendTDEventNew(
            262L,
            "screen",
            "お気に入りまとめて質問",
            "質問ボタン表示",
            "${buttons.joinToString(",", transform = QuestionButtonLabelTransform(buttons))}",
            "お気に入り画面",
            null,
            null,
            null
        )
    }
}
