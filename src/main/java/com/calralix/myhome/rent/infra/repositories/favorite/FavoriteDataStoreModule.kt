package com.calralix.myhome.rent.infra.repositories.favorite

import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import dagger.Binds
import dagger.Module

/**
 * Binds FavoriteDataStore as the FavoriteRepository implementation, so injecting the interface
 * yields it.
 */
@Module
abstract class FavoriteDataStoreModule {

    @Binds
    abstract fun bindFavoriteDataStore(
        favoriteDataStore: FavoriteDataStore,
    ): FavoriteRepository
}
