package com.calralix.myhome.rent.domain.usecases.navitime

import dagger.Binds
import dagger.Module

@Module
abstract class NavitimeStationUsecaseModule {
    @Binds
    abstract fun bindNavitimeStationGetInteractor(interactor: NavitimeStationGetInteractor): NavitimeStationGetUsecase

    @Binds
    abstract fun bindStationFindFromIdInteractor(interactor: NavitimeStationFindFromIdInteractor): NavitimeStationFindFromIdUsecase

    @Binds
    abstract fun bindTappedNavitimeStationFindInteractor(interactor: TappedNavitimeStationFindInteractor): TappedNavitimeStationFindUsecase
}
