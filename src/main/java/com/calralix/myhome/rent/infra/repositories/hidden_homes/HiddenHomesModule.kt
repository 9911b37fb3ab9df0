package com.calralix.myhome.rent.infra.repositories.hidden_homes

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.calralix.myhome.rent.infra.database.AppDatabase

/**
 * Exposes the DAO owned by the shared AppDatabase.
 */
@Module
@InstallIn(SingletonComponent::class)
object HiddenHomesModule {
    @Provides
    fun provideHiddenHomesDao(
        appDatabase: AppDatabase,
    ): HiddenHomesDao {
        return appDatabase.hiddenHomesDao()
    }
}
