/*
 * Hilt bindings in the singleton component map each abstract station use case to its concrete
 * interactor.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NavitimeStationUsecaseModule {
    @Binds
    abstract fun bindNavitimeStationGetInteractor(interactor: NavitimeStationGetInteractor): NavitimeStationGetUsecase

    @Binds
    abstract fun bindStationFindFromIdInteractor(interactor: NavitimeStationFindFromIdInteractor): NavitimeStationFindFromIdUsecase

    @Binds
    abstract fun bindTappedNavitimeStationFindInteractor(interactor: TappedNavitimeStationFindInteractor): TappedNavitimeStationFindUsecase
}
