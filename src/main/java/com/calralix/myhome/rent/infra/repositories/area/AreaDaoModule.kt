package com.calralix.myhome.rent.infra.repositories.area

import com.calralix.myhome.rent.infra.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object AreaDaoModule {


    /**
     * Unscoped; each injection asks the shared AppDatabase for its DAO.
     */
    @Provides
    fun provideArticleSearchConditionHistoryDao(
        appDatabase: AppDatabase
    ): AreaDao {
        return appDatabase.areaDao()
    }

}
