/*
 * Supplies the Room-generated InquiryHistoryDao from the shared AppDatabase, scoped as one
 * instance for the whole app.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history

import com.calralix.myhome.rent.infra.database.AppDatabase
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object InquiryHistoryDaoModule {

    @Singleton
    @Provides
    fun provideFavoriteDao(appDatabase: AppDatabase): InquiryHistoryDao {
        return appDatabase.inquiryHistoryDao()
    }
}
