package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUpdateConditionUiState

// True while the condition update has not produced a result yet
internal suspend fun isNoneOrUpdating(state: NewArrivalHomeSummaryUpdateConditionUiState): Boolean {
    // Every state other than None and Updating, including any added later, returns false.
    return state is NewArrivalHomeSummaryUpdateConditionUiState.None
            || state is NewArrivalHomeSummaryUpdateConditionUiState.Updating
}
