/*
 * Gives Hilt the single FavoriteLocalCacheDataStore object as the FavoriteLocalCacheRepository, so
 * every injection point shares one cached favorites list.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FavoriteLocalCacheDataStoreModule {

    @Provides
    @Singleton
    fun provideFavoriteLocalCacheDataStore(): FavoriteLocalCacheRepository {
        return FavoriteLocalCacheDataStore
    }
}
