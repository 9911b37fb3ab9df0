/*
 * Hands every home summary update state to a collector bound to this fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

suspend fun NewArrivalPushNotificationSettingFragment.collectHomeSummaryCondition() {
    activityViewModel.newArrivalHomeSummaryUpdateState.collect(
        HomeSummaryConditionCollector(this)
    )
}
