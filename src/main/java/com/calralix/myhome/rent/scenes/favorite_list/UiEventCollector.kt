/*
 * Turns UI events from the favorite-list UI state view model into fragment actions: closing the
 * loading dialog, showing error, expired or migration dialogs, and starting follow-up fetches.
 * After each event, Default included, Default is sent back to the view model, so each handled
 * event is replaced rather than left as the current value.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonDistributeQueryModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetError
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 画面更新イベントの監視
 */
class UiEventCollector(
    private val fragment: FavoriteListFragment
) : FlowCollector<FavoriteListUiEvent> {
    override suspend fun emit(event: FavoriteListUiEvent) {
        when (event) {
            FavoriteListUiEvent.Default -> {
                // 何もしない
            }

            is FavoriteListUiEvent.SucceededFetchHomes -> {
                // 初回取得時の処理
                fragment.dismissDialog()
                // On the first successful fetch, inquiry-button settings are requested from saved
                // search histories and the favorites held in uiState, not the list carried by the
                // event.
                fragment.setAutoReadFirstDetail()
                // 保存された検索条件をもとに、お問い合わせボタンの設定を取得
                fragment.favoriteListInquiryButtonViewModel.fetchQuestionButtons(
                    FavoriteInquiryButtonDistributeQueryModel(
                        searchConditionHistories = fragment.homeSearchOptionsProvider.getHistoryList(),
                        favoriteHomesParent = (fragment.favoriteListUiStateViewModel.uiState.value as FavoriteListUiState).favoriteHomes
                    )
                )
                // List visibility follows whether the event's list is empty, and expired cells are
                // reported for that same list.
                fragment.updateListVisibility(event.favoriteHomes.isEmpty())
                fragment.sendTreasureDataShowExpiredCell(event.favoriteHomes)
            }

            is FavoriteListUiEvent.SucceededFetchNextPage -> {
                // 次ページ取得時の処理
                fragment.sendTreasureDataShowExpiredCell(event.favoriteHomes)
            }

            is FavoriteListUiEvent.FailedFetchHomes -> {
                fragment.dismissDialog()
                // When the fragment is not resumed, no dialog is shown; dialogPendingState is set
                // to 1 instead, and the error type is not kept.
                if (!fragment.isResumed) {
                    fragment.dialogPendingState = 1
                } else {
                    // エラー時の処理
                    when (event.error) {
                        is MyFavoriteHomesGetError.ConnectionError -> {
                            // Connection errors get the network-unavailable dialog; every other
                            // error gets the network-failed dialog.
                            AlertMessageDialogFragment.showNetWorkUnavailableDialog(fragment.childFragmentManager)
                        }

                        else -> {
                            AlertMessageDialogFragment.showNetWorkFailedDialog(fragment.childFragmentManager)
                        }
                    }
                }
            }

            is FavoriteListUiEvent.ShowExpiredDialog -> {
                // Show and hide share one fragment setter each; hiding passes false with a null
                // payload.
                fragment.setExpiredDialog(true, event.homeInfo)
            }

            is FavoriteListUiEvent.HideExpiredDialog -> {
                fragment.setExpiredDialog(false, null)
            }

            is FavoriteListUiEvent.ShowMigrationConfirmDialog -> {
                fragment.setMigrationRetryConfirmDialog(true, event.judgeResult)
            }

            is FavoriteListUiEvent.HideMigrationConfirmDialog -> {
                fragment.setMigrationRetryConfirmDialog(false, null)
            }
        }
        fragment.favoriteListUiStateViewModel.sendUiEvent(FavoriteListUiEvent.Default)
    }
}
