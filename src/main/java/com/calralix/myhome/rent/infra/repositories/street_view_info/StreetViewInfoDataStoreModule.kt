/*
 * Hilt module in the singleton component that supplies StreetViewInfoDataStore, built through its
 * @Inject constructor, wherever StreetViewInfoRepository is injected.
 */
package com.calralix.myhome.rent.infra.repositories.street_view_info

import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class StreetViewInfoDataStoreModule {
    @Binds
    abstract fun bindStreetViewInfoDataStore(
        streetViewInfoDataStore: StreetViewInfoDataStore
    ): StreetViewInfoRepository
}
