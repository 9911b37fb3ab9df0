/*
 * Sealed set of failures the notification-setting use cases report; each carries a message and,
 * being a Throwable, can also be thrown.
 */
package com.calralix.myhome.rent.domain.usecases.notification_setting

sealed class NotificationSettingError : Throwable() {
    data class ConnectionError(override val message: String) : NotificationSettingError()
    data class ResponseError(override val message: String) : NotificationSettingError()
    data class LogicError(override val message: String) : NotificationSettingError()
}
