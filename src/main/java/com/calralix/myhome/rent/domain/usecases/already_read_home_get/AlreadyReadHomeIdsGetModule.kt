/*
 * Tells Hilt, within the singleton component, to supply this interactor wherever the read-home-ids
 * use case type is requested.
 */
package com.calralix.myhome.rent.domain.usecases.already_read_home_get

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AlreadyReadHomeIdsGetModule {
    /**
     * Hilt uses only the parameter and return types here.
     */
    @Binds
    abstract fun bindAlreadyReadHomeIdsGetUsecase(
        interactor: AlreadyReadHomeIdsGetInteractor
    ): AlreadyReadHomeIdsGetUsecase
}
