package com.calralix.myhome.rent.domain.usecases.notification_setting

import dagger.Binds
import dagger.Module

/**
 * Binds each abstract use case to its interactor, so injection sites depend only on the abstract
 * types.
 */
@Module
abstract class NotificationSettingUsecaseModule {

    @Binds
    abstract fun bindsNotificationSettingRegisterUsecase(notificationSettingRegisterInteractor: NotificationSettingRegisterInteractor): NotificationSettingRegisterUsecase

    @Binds
    abstract fun bindsNotificationSettingUnregisterUsecase(notificationSettingUnRegisterInteractor: NotificationSettingUnregisterInteractor): NotificationSettingUnregisterUsecase
}
