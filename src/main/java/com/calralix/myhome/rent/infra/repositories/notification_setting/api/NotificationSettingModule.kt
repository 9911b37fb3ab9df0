/*
 * Supplies the notification-setting Retrofit API to Hilt app-wide. It hands createJsonRetrofit the
 * rent_api_url and rent_api_url_dev resources.
 */
package com.calralix.myhome.rent.infra.repositories.notification_setting.api

import android.content.Context
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.infra.repositories.createJsonRetrofit
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object NotificationSettingModule {
    /**
     * There is no scope annotation, so each injection runs this again. The application context
     * outlives any activity.
     */
    @Provides
    fun provideNotificationSettingAPI(@ApplicationContext context: Context): NotificationSettingAPI =
        createJsonRetrofit(context, R.string.rent_api_url, R.string.rent_api_url_dev).create(NotificationSettingAPI::class.java)
}
