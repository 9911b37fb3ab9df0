/*
 * Applies each emitted list of saved search conditions. The adapter takes the whole list and
 * redraws, and the fragment shows its found view or its empty view. An event is then sent through
 * treasureDataUtil.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel

import kotlinx.coroutines.flow.FlowCollector

class SearchConditionsCollector(
    private val adapter: NewArrivalPushNotificationSettingRecyclerAdapter,
    private val fragment: NewArrivalPushNotificationSettingFragment
) : FlowCollector<List<SavedSearchConditionsModel>> {
    override suspend fun emit(value: List<SavedSearchConditionsModel>) {
        adapter.setSearchConditionList(value)
        adapter.notifyDataSetChanged()

        if(value.isNotEmpty()) {
            fragment.showFoundView()
        } else {
            fragment.showNotFoundView()
        }

        // The list size is sent as a string, so three conditions send "3".
        fragment.treasureDataUtil.sendTDEventNew(
            255L,
            "screen", "スクリーン", "My条件画面", "${value.size}", "My条件画面",
            null, null, null
        )
    }
}
