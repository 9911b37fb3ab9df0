/*
 * Fixes the unregister use case's types: an FCM token parameter in, Unit on success,
 * NotificationSettingError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.notification_setting

import com.calralix.myhome.rent.domain.models.UnregisterFCMTokenRequestParam
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class NotificationSettingUnregisterUsecase :
    Usecase<UnregisterFCMTokenRequestParam, Unit, NotificationSettingError>
