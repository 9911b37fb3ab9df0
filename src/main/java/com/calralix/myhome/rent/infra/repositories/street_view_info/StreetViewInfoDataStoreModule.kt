package com.calralix.myhome.rent.infra.repositories.street_view_info

import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepository
import dagger.Binds
import dagger.Module

@Module
internal abstract class StreetViewInfoDataStoreModule {
    @Binds
    abstract fun bindStreetViewInfoDataStore(
        streetViewInfoDataStore: StreetViewInfoDataStore
    ): StreetViewInfoRepository
}
