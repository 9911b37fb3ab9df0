package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

@Module
abstract class GetStationsByStationCodeUsecaseModule {
    /**
     * Lets Dagger supply GetStationsByStationCodeInteractor wherever
     * GetStationsByStationCodeUsecase is injected.
     */
    @Binds
    abstract fun bindGetStationsByStationCodeInteractor(
        interactor: GetStationsByStationCodeInteractor,
    ): GetStationsByStationCodeUsecase
}
