/*
 * Hilt module in the singleton component that supplies NotificationSettingDataStore wherever
 * NotificationSettingRepository is injected.
 */
package com.calralix.myhome.rent.infra.repositories.notification_setting

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NotificationSettingDataStoreModule {
    @Binds
    abstract fun bindNotificationSettingDataStore(notificationSettingDataStore: NotificationSettingDataStore): NotificationSettingRepository
}
