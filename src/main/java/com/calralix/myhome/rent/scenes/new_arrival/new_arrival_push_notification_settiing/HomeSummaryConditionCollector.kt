/*
 * Acts only on a Success home summary state and ignores every other state. On Success it resets
 * the state to None, reloads the saved search conditions sorted by creation time with the newest
 * first, and redraws the whole list.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState

import kotlinx.coroutines.flow.FlowCollector

class HomeSummaryConditionCollector(
    private val fragment: NewArrivalPushNotificationSettingFragment
) : FlowCollector<NewArrivalHomeSummaryConditionUiState> {
    override suspend fun emit(value: NewArrivalHomeSummaryConditionUiState) {
        if (value is NewArrivalHomeSummaryConditionUiState.Success) {
            // After this reset, a later read of the state sees None instead of this Success.
            fragment.activityViewModel.updateNewArrivalHomeSummaryUpdateState(
                NewArrivalHomeSummaryConditionUiState.None
            )

            fragment.viewModel.onViewCreated(
                SavedSearchConditionsSortOption(
                    SavedSearchConditionsSortOption.Condition.CREATED_AT,
                    SavedSearchConditionsSortOption.Order.DESC
                )
            )

            fragment.mRecyclerAdapter.notifyDataSetChanged()
        }
    }
}
