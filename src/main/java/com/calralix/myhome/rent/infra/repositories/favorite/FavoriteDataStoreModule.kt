/*
 * Binds FavoriteDataStore as the FavoriteRepository implementation in Hilt's singleton component,
 * so requests for the interface receive that class.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FavoriteDataStoreModule {

    @Binds
    abstract fun bindFavoriteDataStore(
        favoriteDataStore: FavoriteDataStore,
    ): FavoriteRepository
}
