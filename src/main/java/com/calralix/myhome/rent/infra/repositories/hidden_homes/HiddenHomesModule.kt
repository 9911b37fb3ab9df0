/*
 * Hands the database's hidden-home DAO to Dagger so it can be injected. There is no scope
 * annotation, so each injection calls hiddenHomesDao() again.
 */
package com.calralix.myhome.rent.infra.repositories.hidden_homes

import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck
import com.calralix.myhome.rent.infra.database.AppDatabase

@Module
@DisableInstallInCheck // called directly (MainActivity, fragments), not installed in a component
object HiddenHomesModule {
    @Provides
    fun provideHiddenHomesDao(
        appDatabase: AppDatabase,
    ): HiddenHomesDao {
        return appDatabase.hiddenHomesDao()
    }
}
