/*
 * Tells Hilt which interactor to inject for each abstract Street View usecase, installed in the
 * application-wide singleton component.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class StreetViewInfoUsecaseModule {

    /**
     * Each bound interactor must itself be constructor-injectable for Dagger to supply it.
     */
    @Binds
    abstract fun bindsStationStreetViewInfoGetInteractor(
        interactor: StationStreetViewInfoGetInteractor
    ): StationStreetViewInfoGetUsecase

    @Binds
    abstract fun bindsHomeStreetViewInfoGetInteractor(
        interactor: HomeStreetViewInfoGetInteractor
    ): HomeStreetViewInfoGetUsecase
}
