/*
 * Gives Hilt the FavoriteDao taken from the injected AppDatabase, scoped so the whole app shares
 * one DAO instance.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import com.calralix.myhome.rent.infra.database.AppDatabase
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FavoriteDaoModule {
    @Provides
    @Singleton
    fun provideFavoriteDao(
        appDatabase: AppDatabase,
    ): FavoriteDao {
        return appDatabase.favoriteDao()
    }
}
