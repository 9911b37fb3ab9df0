/*
 * Binds AreaRepository to AreaDataStore in the singleton component, so Hilt supplies the data
 * store wherever the repository interface is injected.
 */
package com.calralix.myhome.rent.infra.repositories.area

import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AreaDataStoreModule {

    @Binds
    abstract fun bindAreaDataStore(
        areaDataStore: AreaDataStore,
    ): AreaRepository

}
