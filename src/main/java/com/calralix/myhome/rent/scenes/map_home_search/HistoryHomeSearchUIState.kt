package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel

/**
 * Default when no search was saved; Finish with the condition made from the saved one.
 */
sealed class HistoryHomeSearchUIState {
    object Default : HistoryHomeSearchUIState()
    data class Finish(val homeSearchCondition: HomeSearchConditionModel) : HistoryHomeSearchUIState()
}
