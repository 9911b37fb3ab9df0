/*
 * Failures that the notification-setting repository reports. Because they are sealed Throwables,
 * they can be thrown and matched exhaustively with when.
 */
package com.calralix.myhome.rent.infra.repositories.notification_setting

sealed class NotificationSettingRepositoryError : Throwable() {
    object NetworkError : NotificationSettingRepositoryError()
    data class RequestError(val code: Int, val errorMessage: String) : NotificationSettingRepositoryError()
    data class ServerResponseError(val code: Int, val errorMessage: String) : NotificationSettingRepositoryError()
    /**
     * Wraps the exception raised while handling a response.
     */
    data class UnexpectedResponseError(val e: Exception) : NotificationSettingRepositoryError()
}
