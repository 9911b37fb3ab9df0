/*
 * Hilt module, installed application-wide, that maps each notification-setting use case
 * abstraction to its interactor so that callers depend only on the abstract type. @Binds adds no
 * scoping of its own.
 */
package com.calralix.myhome.rent.domain.usecases.notification_setting

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NotificationSettingUsecaseModule {

    @Binds
    abstract fun bindsNotificationSettingRegisterUsecase(notificationSettingRegisterInteractor: NotificationSettingRegisterInteractor): NotificationSettingRegisterUsecase

    @Binds
    abstract fun bindsNotificationSettingUnregisterUsecase(notificationSettingUnRegisterInteractor: NotificationSettingUnregisterInteractor): NotificationSettingUnregisterUsecase
}
