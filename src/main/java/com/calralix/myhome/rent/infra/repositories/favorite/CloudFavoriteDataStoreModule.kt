/*
 * Tells Hilt to supply CloudFavoriteDataStore wherever a CloudFavoriteRepository is injected,
 * installed in the application-wide singleton component.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CloudFavoriteDataStoreModule {

    @Binds
    abstract fun bindCloudFavoriteDataStore(
        cloudFavoriteDataStore: CloudFavoriteDataStore,
    ): CloudFavoriteRepository
}
