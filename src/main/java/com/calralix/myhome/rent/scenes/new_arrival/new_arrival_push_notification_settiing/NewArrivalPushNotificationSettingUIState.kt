/*
 * Four stateless singleton states for the push notification setting screen; since the class is
 * sealed, a when over it can be exhaustive without else.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

sealed class NewArrivalPushNotificationSettingUIState {
    object None : NewArrivalPushNotificationSettingUIState()
    object Success : NewArrivalPushNotificationSettingUIState()
    object Failure : NewArrivalPushNotificationSettingUIState()
    object Update : NewArrivalPushNotificationSettingUIState()
}
