/*
 * Exposes the AreaDao of the shared AppDatabase to Hilt. It is unscoped, so each injection calls
 * appDatabase.areaDao() again.
 */
package com.calralix.myhome.rent.infra.repositories.area

import com.calralix.myhome.rent.infra.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AreaDaoModule {


    @Provides
    fun provideArticleSearchConditionHistoryDao(
        appDatabase: AppDatabase
    ): AreaDao {
        return appDatabase.areaDao()
    }

}
