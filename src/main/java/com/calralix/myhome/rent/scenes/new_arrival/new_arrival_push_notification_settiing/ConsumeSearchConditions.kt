/*
 * Routes each emitted list of saved search conditions to a collector that updates the given
 * adapter and this fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

suspend fun NewArrivalPushNotificationSettingFragment.consumeSearchConditions(
    mRecyclerAdapter: NewArrivalPushNotificationSettingRecyclerAdapter
) {
    viewModel.searchConditions.collect(
        SearchConditionsCollector(mRecyclerAdapter, this)
    )
}
