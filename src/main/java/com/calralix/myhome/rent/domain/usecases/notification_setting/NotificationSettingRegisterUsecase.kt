/*
 * Fixes the generic Usecase contract to token-registration input, a Unit success value and
 * NotificationSettingError failures; the interactor implements it.
 */
package com.calralix.myhome.rent.domain.usecases.notification_setting

import com.calralix.myhome.rent.domain.models.RegisterFCMTokenRequestParam
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class NotificationSettingRegisterUsecase : Usecase<RegisterFCMTokenRequestParam, Unit, NotificationSettingError>
