package com.calralix.myhome.rent.infra.repositories.hidden_homes

import com.google.android.datatransport.runtime.dagger.Module
import com.google.android.datatransport.runtime.dagger.Provides
import com.calralix.myhome.rent.infra.database.AppDatabase

/**
 * Exposes the DAO owned by the shared AppDatabase.
 */
@Module
object HiddenHomesModule {
    @Provides
    fun provideHiddenHomesDao(
        appDatabase: AppDatabase,
    ): HiddenHomesDao {
        return appDatabase.hiddenHomesDao()
    }
}
